package com.belvarex.common.network;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a paged list reply: its rows and the total row count on the server.
 */
public class BaseRecordModel implements Serializable {

    private List<Object> records;
    private int total;

    public List<Object> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
