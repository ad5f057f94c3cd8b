/*
 * Holds one private string, reached only through the getAlipay_root_cert_sn and
 * setAlipay_root_cert_sn accessors.
 */
package com.tellarix.memorandum.ui.my.bean;

public class ZfBean {

    private String zhifubao;

    public String getAlipay_root_cert_sn() {
        return zhifubao;
    }

    public void setAlipay_root_cert_sn(String zhifubao) {
        this.zhifubao = zhifubao;
    }


}
