/*
 * Carries two mutable flags, a mould change and a cache update, as one event object; both stay
 * false until their setters are called.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.event;

public class CacheUpdateEvent {

    private boolean isChangeMould;
    private boolean isUpdateCache;

    public boolean isChangeMould() {
        return isChangeMould;
    }

    public boolean isUpdateCache() {
        return isUpdateCache;
    }

    public void setChangeMould(boolean changeMould) {
        isChangeMould = changeMould;
    }

    public void setUpdateCache(boolean updateCache) {
        isUpdateCache = updateCache;
    }
}
