/*
 * Gives subclasses a settable CommonDao through which to run SQL.
 */
package com.lanmelin.module.system.dao;

public class BaseDao {
    protected CommonDao dao;

    public CommonDao getDao() {
        return dao;
    }

    public void setDao(CommonDao dao) {
        this.dao = dao;
    }    
}
