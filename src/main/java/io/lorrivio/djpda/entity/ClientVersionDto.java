/*
 * Carries a ClientVersionAtom together with a version name, a strategy name and a file size name,
 * each with a plain getter and setter.
 */
package io.lorrivio.djpda.entity;

import java.io.Serializable;

public class ClientVersionDto implements Serializable {

    /**
     * Fixed so that serialized copies stay readable while the class changes compatibly;
     * serializing a non-null clientVersionAtom also needs ClientVersionAtom to be Serializable, or
     * Java throws NotSerializableException.
     */
    private static final long serialVersionUID = 4152837790647636249L;

    private ClientVersionAtom clientVersionAtom;

    private String versionName;

    private String strategyName;

    private String fileSizeName;

    public ClientVersionAtom getClientVersionAtom() {
        return clientVersionAtom;
    }

    public void setClientVersionAtom(ClientVersionAtom clientVersionAtom) {
        this.clientVersionAtom = clientVersionAtom;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getStrategyName() {
        return strategyName;
    }

    public void setStrategyName(String strategyName) {
        this.strategyName = strategyName;
    }

    public String getFileSizeName() {
        return fileSizeName;
    }

    public void setFileSizeName(String fileSizeName) {
        this.fileSizeName = fileSizeName;
    }
}
