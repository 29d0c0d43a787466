/*
 * Same settable CommonDao holder as BaseDao, kept as a separate type.
 */
package com.lanmelin.module.system.dao;

public class DataSourceDao {
    protected CommonDao dao;

    public CommonDao getDao() {
        return dao;
    }

    public void setDao(CommonDao dao) {
        this.dao = dao;
    }
}
