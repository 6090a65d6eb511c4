/*
 * Serializable value object for one comment, with read access to its id, content, creation time
 * and display name. Nothing in the class assigns the fields, so they are populated from outside,
 * such as by deserialization. Customer id, last-update time and the editable flag are exposed only
 * through toString.
 */
package app.auction.comments;

import java.io.Serializable;

public final class Comment implements Serializable {
    private String row_id;
    private String customer_id;
    private String content;
    private String created;
    private String last_updated;
    private String display_name;
    private boolean is_editable;

    public String getId() {
        return row_id;
    }

    public String getContent() {
        return content;
    }

    public String getCreated() {
        return created;
    }

    public String getDisplayName() {
        return display_name;
    }

    @Override
    public String toString() {
        return "Comment{" +
                "row_id='" + row_id + '\'' +
                ", customer_id='" + customer_id + '\'' +
                ", content='" + content + '\'' +
                ", created='" + created + '\'' +
                ", last_updated='" + last_updated + '\'' +
                ", display_name='" + display_name + '\'' +
                ", is_editable=" + is_editable +
                '}';
    }
}
