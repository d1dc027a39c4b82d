/*
 * A structure as one of its versions: the structure id, the version id and a version number, a
 * base name, a newVersion flag and its levels. The structureId and versionId pair forms GET
 * /structure/{structureId}/{versionId}, and listVersions returns several of these in a
 * StructureList.
 */
package nc.core.document.util.domain.structure;

import java.util.List;

import nc.core.document.util.domain.level.LevelDetails;

public class StructureDetails {

    /**
     * Used alone in the /structure/{structureId} routes; together with versionId it picks one
     * version.
     */
    private Integer structureId;
    private Integer versionId;
    private Integer version;
    private String baseName;
    /**
     * Primitive boolean, so it reads false when never set, unlike the nullable Integer members.
     * Its getter is isNewVersion, which gives the bean property the name newVersion.
     */
    private boolean newVersion;
    /**
     * Holds LevelDetails, and each level holds its fields, so the structure is structure, then
     * levels, then fields, then child fields.
     */
    private List<LevelDetails> levelList;

    public StructureDetails() {
    }

    public StructureDetails(Integer structureId, Integer versionId, Integer version, String baseName, boolean newVersion, List<LevelDetails> levelList) {
        this.structureId = structureId;
        this.versionId = versionId;
        this.version = version;
        this.baseName = baseName;
        this.newVersion = newVersion;
        this.levelList = levelList;
    }

    public Integer getStructureId() {
        return structureId;
    }

    public void setStructureId(Integer structureId) {
        this.structureId = structureId;
    }

    public Integer getVersionId() {
        return versionId;
    }

    public void setVersionId(Integer versionId) {
        this.versionId = versionId;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public String getBaseName() {
        return baseName;
    }

    public void setBaseName(String baseName) {
        this.baseName = baseName;
    }

    public boolean isNewVersion() {
        return newVersion;
    }

    public void setNewVersion(boolean newVersion) {
        this.newVersion = newVersion;
    }

    public List<LevelDetails> getLevelList() {
        return levelList;
    }

    public void setLevelList(List<LevelDetails> levelList) {
        this.levelList = levelList;
    }
}
