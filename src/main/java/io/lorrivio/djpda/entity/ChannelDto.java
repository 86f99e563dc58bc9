/*
 * A list option for a channel that can be backed by a ChannelAtom: while an atom is set, every
 * channel getter and both option overrides read from it; otherwise they read the values given to
 * the constructor.
 */
package io.lorrivio.djpda.entity;

public class ChannelDto extends ListOption {
    ChannelAtom atom;

    @Override
    public String getOptionId() {
       return atom != null ? getAtom().getChannelId() : channelId;
    }

    @Override
    public String getOptionValue() {
        return atom != null? atom.getChannelName() : channelName;
    }

    String channelId;
    String channelName;
    String channelCode;
    String channelPath;
    int channelLevel;

    /**
     * Also passes id and name to ListOption, but the overrides above bypass those copies: with id
     * "A" here and an atom whose id is "B", getOptionId returns "B", and "A" again after
     * setAtom(null).
     */
    public ChannelDto(String channelId, String channelName, String channelCode, String channelPath, int channelLevel) {
        super(channelId, channelName);
        this.channelId = channelId;
        this.channelName = channelName;
        this.channelCode = channelCode;
        this.channelPath = channelPath;
        this.channelLevel = channelLevel;
    }

    public ChannelAtom getAtom() {
        return atom;
    }

    public void setAtom(ChannelAtom atom) {
        this.atom = atom;
    }

    public String getChannelId() {
        return atom == null? channelId: atom.getChannelId() ;
    }

    public String getChannelName() {
        return atom == null? channelName : atom.getChannelName();
    }

    public String getChannelCode() {
        return atom == null? channelCode :atom.getChannelCode();
    }

    /**
     * With an atom set, path and level come from the atom's getOpChannelPath and
     * getOpChannelLevel.
     */
    public String getChannelPath() {
        return atom == null? channelPath : atom.getOpChannelPath();
    }

    public int getChannelLevel() {
        return atom == null? channelLevel : atom.getOpChannelLevel();
    }
}
