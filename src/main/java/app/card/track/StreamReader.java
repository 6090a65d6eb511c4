package app.card.track;

/**
 * Common base type for the stream pumps, so callers can end any of them through one stop().
 */
public abstract class StreamReader {
  public abstract void stop();
}
