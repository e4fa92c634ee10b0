package unnamed;

/**
 * A video entry of a category tree: its node, name and description, and where it plays (YouTube
 * id, Vimeo id or link) with its thumbnail. Any of the last four may be null.
 */
public class VideoItem {
    public TreeNode parent;
    public String node;
    public String name;
    public String desc;
    public String yt;
    public String vimeo;
    public String href;
    public String thumbnail;

    public VideoItem(String node, String name, String desc, String yt, String vimeo, String href, String thumbnail) {
        this.node = node;
        this.name = name;
        this.desc = desc;
        this.yt = yt;
        this.vimeo = vimeo;
        this.href = href;
        this.thumbnail = thumbnail;
    }

    public void setParent(TreeNode parent) {
        this.parent = parent;
    }

    public TreeNode getParent() {
        return parent;
    }

    public String getNode() {
        return node;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getYt() {
        return yt;
    }

    public String getVimeo() {
        return vimeo;
    }

    public String getHref() {
        return href;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
