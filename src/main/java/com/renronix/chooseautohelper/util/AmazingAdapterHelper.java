/*
 * Maps flat list positions onto a list of sections, where each section is a pair of a header
 * string and an item list. Every method walks the sections in order and sums their sizes, so
 * positions count items only and never headers. For example, sections of sizes 3 and 2 give a
 * count of 5, and position 4 falls in section 1 at index 1.
 */
package com.renronix.chooseautohelper.util;

import java.util.List;

public class AmazingAdapterHelper {

    public static <T> int getCount(List<CustomPair<String, List<T>>> list) {
        int count = 0;
        for (CustomPair<String, List<T>> p : list) {
            count += p.second.size();
        }
        return count;
    }

    /**
     * Returns null when the position is negative or not below the total count.
     */
    public static <T> T getItem(List<CustomPair<String, List<T>>> list, int position) {
        T obj = null;
        int count = 0;
        for (CustomPair<String, List<T>> p : list) {
            if (position >= count && position < (count + p.second.size())) {
                obj = p.second.get(position - count);
                break;
            }
            count += p.second.size();
        }
        return obj;
    }

    public static <T> int getPositionForSection(List<CustomPair<String, List<T>>> list, int section) {
        // Out-of-range sections are clamped to the first or last one; an empty list clamps to -1,
        // which matches no index, so the method returns 0.
        if (section < 0) {
            section = 0;
        }
        if (section >= list.size()) {
            section = list.size() - 1;
        }
        int position = 0;
        for (int i = 0; i < list.size(); i++) {
            if (section == i) {
                return position;
            }
            position += list.get(i).second.size();
        }
        return 0;
    }

    /**
     * A position outside every section maps to section 0.
     */
    public static <T> int getSectionForPosition(List<CustomPair<String, List<T>>> list, int position) {
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            if (position >= count && position < (count + list.get(i).second.size())) {
                return i;
            }
            count += list.get(i).second.size();
        }
        return 0;
    }

    /**
     * Header order matches section indices, so index i here pairs with getPositionForSection(i).
     */
    public static <T> String[] getSections(List<CustomPair<String, List<T>>> list) {
        String[] sections = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            sections[i] = list.get(i).first;
        }
        return sections;
    }
}
