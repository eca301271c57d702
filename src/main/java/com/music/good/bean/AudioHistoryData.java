/*
 * Wraps a list of MusicBean in one Serializable object; list is null until assigned.
 */
package com.music.good.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AudioHistoryData implements Serializable {

	public ArrayList<MusicBean> list;
}
