/*
 * Holds a titled group of attribute entries, each a LineEntity carrying one attribute string; both
 * levels implement Serializable.
 */
package com.lc.distribution.guosenshop.entity;

import com.zcx.helper.view.line.LineEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodAttributeEntity implements Serializable{
    public String title;

    public List<Attribute> list = new ArrayList<>();

    public static class Attribute extends LineEntity implements Serializable{

        public String attribute;

    }
}
