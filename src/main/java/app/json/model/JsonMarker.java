/*
 * Marker interface that declares no methods; implementing it only tags a type.
 */
package app.json.model;

public interface JsonMarker {
}
