/*
 * Accumulates a flow total and a count for one moment label; updateCount and upDateFlow add to the
 * stored values, while the setters overwrite them.
 */
package com.ixderio.agserver.onlineservice.monitor.pojo;

public class MonitorTimeInfo {
    private String moment;
    private long flow;
    private long count;

    public MonitorTimeInfo(String moment, long flow, long count) {
        this.moment = moment;
        this.flow = flow;
        this.count = count;
    }

    /**
     * Adds the argument to the count, so adding 3 and then 4 gives 7; a negative argument lowers
     * the total.
     */
    public void updateCount(long updateCount) {
        this.count += updateCount;
    }

    public void upDateFlow(long upDateFlow) {
        this.flow += upDateFlow;
    }

    public MonitorTimeInfo() {
    }

    /**
     * Leaves flow and count at 0, ready for the update methods to add to.
     */
    public MonitorTimeInfo(String moment) {
        this.moment=moment;
    }

    public String getMoment() {
        return moment;
    }

    public void setMoment(String moment) {
        this.moment = moment;
    }

    public long getFlow() {
        return flow;
    }

    public void setFlow(long flow) {
        this.flow = flow;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }
}
