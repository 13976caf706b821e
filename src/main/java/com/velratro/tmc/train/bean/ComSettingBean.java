package com.velratro.tmc.train.bean;

import com.velratro.tmc.base.MyList;

/**
 * The company settings. The server sends the product settings as a JSON text in
 * productSet.proconfvalue (a list of name/value pairs); the home screens parse it once into
 * proconfValue and store the whole bean with SpUtil, so later readers use getProconfValue().
 */
public class ComSettingBean {

    private ProductSetBean productSet;

    public ProductSetBean getProductSet() {
        return productSet;
    }

    public static class ProductSetBean {

        private String proconfvalue; // JSON text: [{"name":..,"value":..}]
        private MyList<ProconfvalueBean> proconfValue; // the parsed list, null until set

        public String getProconfvalue() {
            return proconfvalue;
        }

        public MyList<ProconfvalueBean> getProconfValue() {
            return proconfValue;
        }

        public void setProconfValue(MyList<ProconfvalueBean> proconfValue) {
            this.proconfValue = proconfValue;
        }

        /**
         * One setting, e.g. name "kaiqiair", value "1".
         */
        public static class ProconfvalueBean {

            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
