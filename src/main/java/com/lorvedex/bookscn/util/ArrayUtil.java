/*
 * Builds the labels for the share menu as a String array. Each label is read from string resources
 * through StringUtils and added to a list in a fixed order. The list is then copied to an array.
 */
package com.lorvedex.bookscn.util;

import com.lorvedex.bookscn.R;

import java.util.ArrayList;
import java.util.List;

public class ArrayUtil {

    /**
     * The add order is the order of the returned array, so a caller that picks a share target by
     * index depends on it. Inserting or moving a line shifts every later index.
     */
    public static String[] goShare() {
        List<String> goShare = new ArrayList<String>();
        goShare.add(getString(R.string.public_General_WeChat));
        goShare.add(getString(R.string.public_General_WeChatCircle));
        goShare.add(getString(R.string.public_General_Weibo));
        goShare.add(getString(R.string.public_General_QQFriend));
        goShare.add(getString(R.string.public_General_QQZone));
        goShare.add(getString(R.string.MeProfile_ProfileHome_Facebook));
        goShare.add(getString(R.string.public_General_Instagram));
        goShare.add(getString(R.string.public_General_Twitter));
        return listToArray(goShare);
    }

    /**
     * Copies element by element into an array of exactly the list's size, so an empty list gives
     * an empty array.
     */
    private static String[] listToArray(List<String> list) {
        String[] strings = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            strings[i] = list.get(i);
        }
        return strings;
    }

    private static String getString(int id) {
        return StringUtils.getString(id);
    }
}
