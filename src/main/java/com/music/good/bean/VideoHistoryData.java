/*
 * Serializable wrapper holding a public list of MediaDetailsInfo entries, null until assigned.
 */
package com.music.good.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoHistoryData implements Serializable {

	public ArrayList<MediaDetailsInfo> list;
}
