package com.quatatec.asmhelp.bean;

import java.util.List;

/**
 * The fix list of one phone model (an entry of the asset ams_data.json); manufacturer is
 * lower case.
 */
public class PhoneConfig {

    public String manufacturer;
    public String model;
    public List<ASBase> data;
}
