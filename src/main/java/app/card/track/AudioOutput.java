package app.card.track;

/**
 * Where a session's encoded command samples go: the audio jack or a pipe.
 */
public abstract class AudioOutput {
  public abstract void play(byte[] samples);

  public abstract void stop();
}
