package com.fentazo.auctions.svc.node;

/**
 * A comment on a lot as it is posted or edited.
 */
public class CommentEntry {

    private String body;
    private String title;
    private String author;

    public CommentEntry(String body, String title, String author) {
        this.body = body;
        this.title = title;
        this.author = author;
    }
}
