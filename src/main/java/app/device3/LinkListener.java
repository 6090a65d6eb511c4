package app.device3;

/** Type of a ReaderDevice field that nothing else reads; kept for that field. */
public class LinkListener {
}
