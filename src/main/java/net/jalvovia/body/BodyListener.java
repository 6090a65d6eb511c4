package net.jalvovia.body;

/**
 * Handler a body may be given when it is built; FileBody keeps none.
 */
public interface BodyListener {
}
