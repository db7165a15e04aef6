package app.curtain.model;

/**
 * The curtain's arguments: id, the recipient that opened it (its envelopes on the ContentState
 * channel carry this id), and layoutId, the layout of the page it shows.
 */
public final class CurtainParams {

    public final String id;
    public final int layoutId;

    public CurtainParams(String id, int layoutId) {
        this.id = id;
        this.layoutId = layoutId;
    }
}
