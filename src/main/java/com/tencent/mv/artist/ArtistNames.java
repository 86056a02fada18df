/*
 * Builds display strings for artists from their Chinese and English names. joinArtistNames picks a
 * format by list size. A single artist goes through getDisplayName, which may pair both names. Two
 * or more are joined with "/" using getPrimaryName, which gives one name each. Both name methods
 * treat an area of 0 or 1 differently from any other area, and treat null or whitespace-only names
 * as missing.
 */
package com.tencent.mv.artist;

import GARNERIX.Artist;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.Iterator;

public class ArtistNames {
    public ArtistNames() {
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    /**
     * A null or empty list gives "". Example: two artists whose primary names are "X" and "Y" give
     * "X/Y". The length check keeps the separator off the front, so an empty first name leaves no
     * leading slash. An empty later name still adds a slash, as in "X/".
     */
    public static String joinArtistNames(ArrayList<Artist> artists) {
        if (artists == null || artists.isEmpty()) {
            return "";
        }
        StringBuffer ret = new StringBuffer();
        if (artists.size() > 1) {
            Iterator<Artist> it = artists.iterator();
            while (it.hasNext()) {
                String oneName = getPrimaryName(it.next());
                if (ret.length() == 0) {
                    ret.append(oneName);
                } else {
                    ret.append("/" + oneName);
                }
            }
        } else {
            ret.append(getDisplayName(artists.get(0)));
        }
        return ret.toString();
    }

    /**
     * For area 0 or 1 the result is the Chinese name if present, else the English name, else "".
     * For other areas, nameCh C and nameEn E give "C (E)", one name alone gives that name, and
     * none gives "". A name counts as present only when non-null and not blank after trim, yet the
     * untrimmed value is returned.
     */
    public static String getDisplayName(Artist artist) {
        boolean isCHS = true;
        if (artist == null) {
            return "";
        }
        if (!(artist.area == 1 || artist.area == 0)) {
            isCHS = false;
        }
        String ret;
        if (isCHS) {
            if (artist.nameCh != null && !artist.nameCh.trim().equals("")) {
                ret = artist.nameCh;
            } else if (artist.nameEn == null || artist.nameEn.trim().equals("")) {
                ret = "";
            } else {
                ret = artist.nameEn;
            }
            return ret;
        } else if (artist.nameCh != null && !artist.nameCh.trim().equals("")) {
            if (artist.nameEn == null || artist.nameEn.trim().equals("")) {
                ret = artist.nameCh;
            } else {
                ret = String.format("%s (%s)", artist.nameCh, artist.nameEn);
            }
            return ret;
        } else if (artist.nameEn == null || artist.nameEn.trim().equals("")) {
            ret = "";
        } else {
            ret = artist.nameEn;
        }
        return ret;
    }

    /**
     * Unlike getDisplayName, other areas never combine names, so for every area the result is the
     * Chinese name, else the English name, else "". A null artist gives "".
     */
    public static String getPrimaryName(Artist artist) {
        boolean isCHS = true;
        if (artist == null) {
            return "";
        }
        if (!(artist.area == 1 || artist.area == 0)) {
            isCHS = false;
        }
        String ret;
        if (isCHS) {
            if (artist.nameCh != null && !artist.nameCh.trim().equals("")) {
                ret = artist.nameCh;
            } else if (artist.nameEn == null || artist.nameEn.trim().equals("")) {
                ret = "";
            } else {
                ret = artist.nameEn;
            }
            return ret;
        } else if (artist.nameCh != null && !artist.nameCh.trim().equals("")) {
            ret = artist.nameCh;
            return ret;
        } else if (artist.nameEn == null || artist.nameEn.trim().equals("")) {
            ret = "";
        } else {
            ret = artist.nameEn;
        }
        return ret;
    }
}
