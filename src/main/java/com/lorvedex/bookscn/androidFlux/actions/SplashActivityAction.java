/*
 * Carries splash-screen data out as a dispatched action: an object alone, an object with a string
 * map, or an object with an object map. Each setter returns the entity for chaining. buildWithType
 * wraps the entity as the data of a new SplashActivityAction.
 */
package com.lorvedex.bookscn.androidFlux.actions;

import java.util.Map;

/**
 * 可根据SplashActivityActionEntity把数据传值出去
 * 在SplashActivityActionsCreator传入数据
 */
public class SplashActivityAction extends Action {
    public SplashActivityAction(String type, SplashActivityActionEntity data) {
        super(type, data);
    }

    public static class SplashActivityActionEntity implements IActionEntityBuilder {
        private Object obj;

        private Map<String, String> map;
        private Map<String, Object> mapObj;

        public SplashActivityActionEntity() {}

        public Object getObject() {
            return obj;
        }

        public Map getMap() {
            return map;
        }

        public Map getObjMap() {
            return mapObj;
        }

        /**
         * Each setter overwrites obj but touches only its own map. For example, setObiect(a, m)
         * followed by setObjectMap(b, n) leaves obj as b, map as m and mapObj as n.
         */
        public SplashActivityActionEntity setObiect(Object obj) {
            this.obj = obj;
            return this;
        }

        public SplashActivityActionEntity setObiect(Object obj, Map<String, String> map) {
            this.obj = obj;
            this.map = map;
            return this;
        }

        public SplashActivityActionEntity setObjectMap(Object obj, Map<String, Object> map) {
            this.obj = obj;
            this.mapObj = map;
            return this;
        }

        @Override public Action buildWithType(String type) {
            return new SplashActivityAction(type, this);
        }
    }

}
