/* Stand-in for the Baidu map SDK's MapPoi (not served): a named place on the map. */
package com.baidu.mapapi.map;

public class MapPoi {
}
