package com.calvatia.metalam.model;

import java.io.Serializable;

/**
 * @class Advertisement
 *        an advertisement stored offline for the phone
 */
public class Advertisement implements Serializable {
}
