/*
 * Serializable pair of float coordinates exposed as public mutable fields.
 */
package com.music.good.bean;

import java.io.Serializable;

public class PointBean implements Serializable {
    public float x;
    public float y;
}
