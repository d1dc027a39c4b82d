/*
 * Checks a structure description before it is accepted. Its base name must be present and not held
 * by a different stored structure, it needs at least one level, every level needs a name and valid
 * fields, and no two levels may share a level number. Fields are walked recursively per level:
 * each sibling list must have distinct names, and each field needs a type, names that fit the
 * level's language set, and consistent link settings. A level's language set comes from its first
 * field and is reused for every nested field. Each failure throws GeneralException with a message
 * code.
 */
package nc.core.document.impl.components.validators;

import java.util.ArrayList;
import java.util.List;

import nc.core.document.impl.dao.StructureDao;
import nc.core.document.impl.entity.structure.Structure;
import nc.core.document.util.domain.level.LevelDetails;
import nc.core.document.util.domain.structure.StructureDetails;
import nc.core.document.util.domain.structure.StructureFieldDetails;
import nc.core.document.util.domain.structure.StructureFieldLinkDetails;
import nc.core.document.util.enums.DocumentMessagesCodes;
import nc.core.util.domain.stringValue.StringValueDetails;
import nc.core.util.exceptions.GeneralException;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class StructureValidator implements Validator<StructureDetails> {

    @Autowired
    private StructureDao structureDao;

    protected StructureValidator() {
    }

    public StructureValidator(StructureDao structureDao) {
        this.structureDao = structureDao;
    }

    @Override
    public void validate(StructureDetails structureDetails) {

        if (structureDetails == null ||
                structureDetails.getBaseName() == null ||
                structureDetails.getBaseName().isEmpty()) {
            throw new GeneralException(DocumentMessagesCodes.STRUCT_StructureNameIsRequired, "Structure name is required");
        }

        // Находим структуру с таким же именем
        Structure structure = structureDao.findByName(structureDetails.getBaseName());

        // A stored structure with the same name is accepted only when its id equals the input's
        // structureId, so a structure keeping its own name passes. A new structure with a null id
        // clashes with any existing structure of that name.
        if (structure != null && !structure.getId().equals(structureDetails.getStructureId())) {
            throw new GeneralException(DocumentMessagesCodes.STRUCT_StructureNameAlreadyTaken,
                    String.format("Structure with name '%s' is already taken", structure.getName()));
        }

        List<LevelDetails> levelList = structureDetails.getLevelList();
        if (levelList == null || levelList.isEmpty()) {
            throw new GeneralException(DocumentMessagesCodes.STRUCT_StructureMustHaveAtLeastOneLevel, "Structure must have at least one level");
        }

        for (LevelDetails level : levelList) {
            // Levels are named and field-checked in list order before level numbers are compared,
            // so a name or field error is reported ahead of a duplicate level number.
            if (level == null || StringUtils.isEmpty(level.getStructureName()))
                throw new GeneralException(DocumentMessagesCodes.STRUCT_LevelNameIsRequired, "Level name is requires");

            List<StructureFieldDetails> fieldList = level.getFieldList();
            String[] availableLanguages = getAvailableLanguages(fieldList);
            validate(fieldList, availableLanguages);
        }

        // Every pair is compared with equals on the level number, and the identity test keeps a
        // level from matching itself. Two entries both numbered 1 throw.
        for (LevelDetails level : levelList) {
            for (LevelDetails innerLevel : levelList) {
                if (level.getLevel().equals(innerLevel.getLevel()) && level != innerLevel) {
                    throw new GeneralException(DocumentMessagesCodes.STRUCT_LevelIdCanNotMatchWithOtherLevelId, "Level id can not match with other level id");
                }
            }
        }
    }

    /**
     * Setting a link requires a display field with an id. Setting a link type requires its own
     * display field with an id and also a link. The display field is checked first, so a link type
     * with neither fails on the display field.
     */
    private void validateFieldLinkDetails(StructureFieldLinkDetails fieldLinkDetails) {
        if (fieldLinkDetails.getLink() != null &&
                (fieldLinkDetails.getLinkDisplayField() == null || fieldLinkDetails.getLinkDisplayField().getFieldId() == null)) {
            throw new GeneralException(DocumentMessagesCodes.STRUCT_DisplayFieldIsNotSpecified, "Display field is not specified");
        }
        if (fieldLinkDetails.getLinkType() != null) {
            if (fieldLinkDetails.getLinkTypeDisplayField() == null ||
                    fieldLinkDetails.getLinkTypeDisplayField().getFieldId() == null) {
                throw new GeneralException(DocumentMessagesCodes.STRUCT_DisplayFieldIsNotSpecified, "Display field is not specified");
            }
            if (fieldLinkDetails.getLink() == null) {
                throw new GeneralException(DocumentMessagesCodes.STRUCT_LinkTypeMustHaveLink, "Link type must have link");
            }
        }
    }

    private String[] getAvailableLanguages(List<StructureFieldDetails> fieldList) {
        // Languages are the locales of the first field's non-empty names, so a first field named
        // in locales A and B with B left empty yields only A. With no fields the set is empty.
        String[] availableLanguages = new String[0];
        if (fieldList != null && !fieldList.isEmpty()) {
            StructureFieldDetails firstField = fieldList.get(0);
            List<String> availableLanguagesList = new ArrayList<>();
            for (StringValueDetails stringValue : ObjectUtils.defaultIfNull(firstField.getNameList(), new ArrayList<StringValueDetails>())) {
                if (stringValue.getValue() != null && !stringValue.getValue().isEmpty()) {
                    availableLanguagesList.add(stringValue.getLocaleEnum().toString());
                }
            }
            availableLanguages = availableLanguagesList.toArray(new String[]{});
        }
        return availableLanguages;
    }

    private void validate(List<StructureFieldDetails> fieldList, String[] availableLanguages) {

        if (fieldList != null && !fieldList.isEmpty()) {

            // field name list for checking if field with same name already exist
            List<String> fieldNameList = new ArrayList<>();

            // Names are compared exactly with equals against earlier siblings only, so the same
            // name may appear again in a nested list or another level.
            for (StructureFieldDetails field : fieldList) {

                // проверка на наличие поля с таким же именем
                for (String otherFieldName : fieldNameList) {
                    if (field.getName().equals(otherFieldName)) {
                        throw new GeneralException(DocumentMessagesCodes.STRUCT_FieldWithSameNameAlreadyExistInStructureLevel,
                                String.format("Field with name - '%s' is already exist in structure level", otherFieldName));
                    }
                }
                fieldNameList.add(field.getName());

                // fieldName
                validateFieldNames(field.getNameList(), availableLanguages);

                // fieldType
                if (field.getFieldTypeEnum() == null) {
                    throw new GeneralException(DocumentMessagesCodes.STRUCT_FieldTypeIsRequired, String.format("Field type is required for field - '%s'", field.getName()));
                }

                // link details
                StructureFieldLinkDetails fieldInfo = field.getFieldInfo();
                if (fieldInfo != null) {
                    validateFieldLinkDetails(fieldInfo);
                }

                // recursive validation
                validate(field.getFieldList(), availableLanguages);
            }

        }
    }

    private void validateFieldNames(List<StringValueDetails> nameList, String[] availableLanguages) {
        // A null or empty name list always fails. Otherwise the list needs exactly one entry per
        // available language; entries in an available language must be non-empty and entries in
        // any other language must be empty. Example: with languages [A], names [A:x] pass and
        // [A:x, B:""] fail the size check. Since the set comes from the level's first field, that
        // first field also fails whenever one of its names is empty.
        if (nameList != null && !nameList.isEmpty()) {
            if (nameList.size() != availableLanguages.length) {
                throw new GeneralException(DocumentMessagesCodes.STRUCT_FieldNameIsRequired, "Name list size does not match with available languages size");
            }

            for (StringValueDetails name : nameList) {
                // проверяем, что название в корректном языке
                boolean correctLanguage = false;
                for (String language : availableLanguages) {
                    if (name.getLocaleEnum().toString().equals(language)) {
                        correctLanguage = true;
                        break;
                    }
                }

                // проверяем название поля
                if (correctLanguage && (name.getValue() == null || name.getValue().isEmpty())) {
                    throw new GeneralException(DocumentMessagesCodes.STRUCT_FieldNameIsRequired, "");
                }

                // если язык не корректен проверяем, что в нём не содержится названия
                if (!correctLanguage && (name.getValue() != null && !name.getValue().isEmpty())) {
                    throw new GeneralException(DocumentMessagesCodes.STRUCT_FieldNameIsRequired, "Field name is required");
                }
            }
        } else {
            throw new GeneralException(DocumentMessagesCodes.STRUCT_FieldNameIsRequired, "Must define nameList");
        }

    }

}
