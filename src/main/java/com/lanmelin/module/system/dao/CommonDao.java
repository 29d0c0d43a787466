/*
 * Declares the SQL operations callers run: updates bound from an object or positional parameters,
 * key generation, and queries that map rows to a given class, singly, as lists or by page.
 */
package com.lanmelin.module.system.dao;

import com.lanmelin.module.system.bean.Page;

import java.util.List;

public interface CommonDao {
    int generationPk(String sql);
    int executeByObject(String sql, Object object);
    int executeByParams(String sql, Object... params);

    int saveGetKey(String sql, Object obj);
    <T> T findForObject(String sql, Class<T> c, Object... params);
    int findForInt(String sql, Object... params);
    <T> List<T> findForList(String sql, Class<T> c, Object... params);
    <T> List<T> findByPage(String sql, Page page, Class<T> c, Object... params);
    void findPageSum(String sql, Page page, Object... params);
}
