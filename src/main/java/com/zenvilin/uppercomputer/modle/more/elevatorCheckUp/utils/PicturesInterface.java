/*
 * Receives the photo location and path lists gathered by PicturesCountUtils.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.utils;

import java.util.List;

public interface PicturesInterface {

    void callback(List<String> location, List<String> path);
}
