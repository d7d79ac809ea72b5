// Plain stand-in for an AMap marker icon (nothing is drawn).
package com.amap.api.maps.model;

public final class BitmapDescriptor {
}
