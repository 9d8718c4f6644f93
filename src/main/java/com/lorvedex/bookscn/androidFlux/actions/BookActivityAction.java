/*
 * Carries an object and a string map out as a dispatched action. Callers fill an
 * UpdateAdActionEntity with setObiect, which returns the entity for chaining. buildWithType then
 * wraps that entity as the data of a new BookActivityAction of the given type.
 */
package com.lorvedex.bookscn.androidFlux.actions;

import java.util.Map;

/**
 * 可根据UpdateAdActionEntity把数据传值出去
 * 在BookActivityActionsCreator传入数据
 */
public class BookActivityAction extends Action {
    public BookActivityAction(String type, UpdateAdActionEntity data) {
        super(type, data);
    }

    public static class UpdateAdActionEntity implements IActionEntityBuilder {
        private Object obj;

        private Map<String, String> map;
        private Map<String, Object> mapObj;

        public UpdateAdActionEntity() {}

        public Map getMap() {
            return map;
        }

        public UpdateAdActionEntity setObiect(Object obj, Map<String, String> map) {
            this.obj = obj;
            this.map = map;
            return this;
        }

        @Override public Action buildWithType(String type) {
            return new BookActivityAction(type, this);
        }


    }

}
