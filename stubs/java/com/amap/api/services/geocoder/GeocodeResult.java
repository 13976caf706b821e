// Part of the stand-in for the AMap geocoder (com.amap.api.services.geocoder), a remote service that does not run
// here. The app never asks for a forward lookup, so no result of this kind is ever made.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
