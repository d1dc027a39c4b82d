/*
 * Describes one level of a structure: two nullable Integers named levelId and level, the
 * structure's name, and the fields on that level. StructureDetails keeps these in its levelList.
 * The fields use StructureFieldDetails, the same type DocumentTypeDetails uses for its fieldList,
 * so one field model serves both.
 */
package nc.core.document.util.domain.level;

import java.util.List;

import nc.core.document.util.domain.structure.StructureFieldDetails;

public class LevelDetails {

    private Integer levelId;
    private Integer level;
    private String structureName;
    /**
     * Stored as passed; each entry may itself have child fields through
     * StructureFieldDetails.fieldList.
     */
    private List<StructureFieldDetails> fieldList;

    public LevelDetails() {
    }

    public LevelDetails(Integer levelId, Integer level, String structureName, List<StructureFieldDetails> fieldList) {
        this.levelId = levelId;
        this.level = level;
        this.structureName = structureName;
        this.fieldList = fieldList;
    }

    public Integer getLevelId() {
        return levelId;
    }

    public void setLevelId(Integer levelId) {
        this.levelId = levelId;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getStructureName() {
        return structureName;
    }

    public void setStructureName(String structureName) {
        this.structureName = structureName;
    }

    public List<StructureFieldDetails> getFieldList() {
        return fieldList;
    }

    public void setFieldList(List<StructureFieldDetails> fieldList) {
        this.fieldList = fieldList;
    }
}
