/*
 * Holds one page of daily sayings and a status code; the list field is named queryByPage.
 */
package com.belviren.administrator.wstlcalendar.domain;

import java.util.List;

/**
 * 每日一言分页查询的应答：result 0 表示成功。
 */
public class QuerySoupBean {
    private int result;
    private List<Soup> queryByPage;

    public int getResult() { return result; }
    public List<Soup> getQueryByPage() { return queryByPage; }
}
