package nc.core.document.util.utils;

import java.util.Objects;

import nc.core.document.util.domain.structure.StructureFieldDetails;

public class StructureDetailsUtils {

    /**
     * @param compareNames whether the fields are compared by name instead of by id
     * @return whether both details describe the same structure field
     */
    public static boolean checkIfEquals(StructureFieldDetails structureField, StructureFieldDetails otherStructureField, boolean compareNames) {
        if (structureField == null || otherStructureField == null) {
            return false;
        }
        if (compareNames) {
            return structureField.getName() != null && Objects.equals(structureField.getName(), otherStructureField.getName());
        }
        return structureField.getFieldId() != null && Objects.equals(structureField.getFieldId(), otherStructureField.getFieldId());
    }
}
