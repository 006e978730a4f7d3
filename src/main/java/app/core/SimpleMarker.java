package app.core;

//
// Marker interface with no public methods or fields.
//
public interface SimpleMarker {

}
