/*
 * Converts structure entities (Structure, StructureVersion, Level, StructureField,
 * StructureFieldLink) to and from their Details transfer objects, and offers lookups over field
 * lists and versions. The inbound path, newStructure from StructureDetails, builds one version
 * whose levels hold field trees converted recursively from nested Details. Parent and level
 * back-references are left null on that path. The outbound path recurses through child fields and
 * link targets; a linked document type's field list is taken from level 1 of the last version in
 * its structure's list. Paging helpers wrap converted versions in a StructureList carrying page
 * size and total count.
 */
package nc.core.document.impl.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import nc.core.baseDb.entity.StringValue;
import nc.core.baseDb.utils.entity.StringValueUtils;
import nc.core.document.impl.entity.builders.StructureFieldBuilder;
import nc.core.document.impl.entity.document.DocumentType;
import nc.core.document.impl.entity.structure.Level;
import nc.core.document.impl.entity.structure.Structure;
import nc.core.document.impl.entity.structure.StructureField;
import nc.core.document.impl.entity.structure.StructureFieldLink;
import nc.core.document.impl.entity.structure.StructureVersion;
import nc.core.document.util.domain.documentType.DocumentTypeDetails;
import nc.core.document.util.domain.level.LevelDetails;
import nc.core.document.util.domain.structure.StructureDetails;
import nc.core.document.util.domain.structure.StructureFieldDetails;
import nc.core.document.util.domain.structure.StructureFieldLinkDetails;
import nc.core.document.util.domain.structure.StructureList;
import nc.core.document.util.enums.DisplayTypeEnum;
import nc.core.document.util.enums.StructureFieldTypeEnum;
import nc.core.util.domain.stringValue.StringValueDetails;

import org.springframework.data.domain.Page;

public class StructureUtils extends StructureFieldDetails {

  /**
   * Builds a Structure holding exactly one StructureVersion; each LevelDetails becomes a Level
   * with its converted field tree. The version's structure back-reference and the last Level
   * argument are passed null. getLevelList is iterated without a null check, so it must be
   * non-null. The version list is wrapped in a new ArrayList because Arrays.asList alone is
   * fixed-size and later add calls would throw.
   */
  public static Structure newStructure(final StructureDetails structureDetails) {
    final List<Level> levelList = new ArrayList<>();
    for (final LevelDetails levelDetails : structureDetails.getLevelList()) {
      final List<StructureField> structureFieldList = newStructureFields(levelDetails.getFieldList());
      final Level level = LevelUtils.newLevel(levelDetails.getLevelId(), levelDetails.getStructureName(), levelDetails.getLevel(), structureFieldList, null);
      levelList.add(level);
    }
    final StructureVersion structureVersion = new StructureVersion(structureDetails.getVersionId(), structureDetails.getVersion(), null, levelList);
    return new Structure(structureDetails.getStructureId(), structureDetails.getBaseName(), new ArrayList<>(Arrays.asList(structureVersion)));
  }

  /**
   * Null or empty input yields a new empty list, never null; each entry goes through
   * newStructureField, which recurses into its children.
   */
  public static List<StructureField> newStructureFields(final List<StructureFieldDetails> fieldList) {
    final List<StructureField> fields = new ArrayList<>();
    if (fieldList != null && !fieldList.isEmpty()) {
      for (final StructureFieldDetails f : fieldList) {
        fields.add(newStructureField(f));
      }
    }
    return fields;
  }

  /**
   * Copies a Details tree of any depth: children recurse through newStructureFields, so a null
   * child list becomes an empty list. parentField and level stay null, so callers needing those
   * back-references must set them. getFieldInfo is passed to newStructureFieldLink, which returns
   * null for a null link.
   */
  public static StructureField newStructureField(final StructureFieldDetails structureField) {
    return new StructureFieldBuilder()
        .id(structureField.getFieldId())
        .name(structureField.getName())
        .nameList(StringValueUtils.newStringValueList(structureField.getNameList()))
        .tooltipList(StringValueUtils.newStringValueList(structureField.getTooltipList()))
        .fieldTypeEnum(structureField.getFieldTypeEnum())
        .structureFieldLink(newStructureFieldLink(structureField.getFieldInfo()))
        .repeatable(structureField.getRepeatable())
        .required(structureField.getRequired())
        .parentField(null)
        .level(null)
        .childStructureFieldList(newStructureFields(structureField.getFieldList()))
        .displayType(structureField.getDisplayType())
        .orderNumber(structureField.getOrderNumber())
        .maxLength(structureField.getMaxLength())
        .visible(structureField.getVisible())
        .allowedExtensionList(structureField.getAllowedExtensionList())
        .valueRegexp(structureField.getValueRegexp())
        .build();
  }

  /**
   * Reduced conversion carrying only id, name, names, type, repeatable, required and children;
   * null or empty input gives an empty list.
   */
  public static List<StructureFieldDetails> newStructureDetailsFields(final List<StructureField> fieldList) {
    final List<StructureFieldDetails> fields = new ArrayList<>();
    if (fieldList != null && !fieldList.isEmpty()) {
      for (final StructureField f : fieldList) {
        final StructureFieldDetails field = newStructureFieldDetails(f.getId(), f.getName(), f.getNameList(),
            f.getFieldTypeEnum(), f.getRepeatable(), f.getRequired(), f.getChildStructureFieldList());
        fields.add(field);
      }
    }
    return fields;
  }

  /**
   * Fills the other constructor slots: an empty tooltip list, null link, display type, max length,
   * extensions, order number and regexp, and visible set to true. Children recurse through
   * newStructureDetailsFields, so null children give an empty list.
   */
  private static StructureFieldDetails newStructureFieldDetails(final Integer id, final String name,
      final List<StringValue> nameList, final StructureFieldTypeEnum fieldTypeEnum,
      final Boolean repeatable, final Boolean required, final List<StructureField> structureFieldList) {
    return new StructureFieldDetails(id, name, StringValueUtils.newStringValueDetailsList(nameList),
        new ArrayList<>(), fieldTypeEnum, null, repeatable, required,
        newStructureDetailsFields(structureFieldList), null, null, true,
        null, null, null);
  }

  /**
   * Builds a link that references its targets by identifier only: document types via
   * newSimpleDocumentType on their UUID, and display fields as id-only stubs, which are null when
   * the field id is null. getLink and getLinkDisplayField are read without null checks, so
   * non-null Details must carry both. The link-type pair is optional and becomes null when absent.
   * The first two constructor arguments are always null.
   */
  public static StructureFieldLink newStructureFieldLink(final StructureFieldLinkDetails fieldLinkDetails) {
    return fieldLinkDetails == null ? null
        : new StructureFieldLink(null, null,
        DocumentTypeUtils.newSimpleDocumentType(fieldLinkDetails.getLink().getUuid()),
        newStructureField(fieldLinkDetails.getLinkDisplayField().getFieldId()),
        fieldLinkDetails.getLinkType() != null ? DocumentTypeUtils.newSimpleDocumentType(fieldLinkDetails.getLinkType().getUuid()) : null,
        fieldLinkDetails.getLinkTypeDisplayField() != null ? newStructureField(fieldLinkDetails.getLinkTypeDisplayField().getFieldId()) : null);
  }

  /**
   * Id-only stub with every other property null, used as a reference to a field; a null id yields
   * null rather than an empty field.
   */
  public static StructureField newStructureField(final Integer id) {
    return id == null ? null
        : new StructureFieldBuilder()
            .id(id)
            .name(null)
            .nameList(null)
            .tooltipList(null)
            .fieldTypeEnum(null)
            .structureFieldLink(null)
            .repeatable(null)
            .required(null)
            .parentField(null)
            .level(null)
            .childStructureFieldList(null)
            .displayType(null)
            .orderNumber(null)
            .maxLength(null)
            .visible(null)
            .allowedExtensionList(null)
            .valueRegexp(null)
            .build();
  }

  /**
   * Inverse of newStructureField(StructureFieldDetails): null input gives null, and names,
   * tooltips and the link are converted. Children go through newStructureFieldDetailsList, which
   * streams its argument directly, so the child list must be non-null.
   */
  public static StructureFieldDetails newStructureFieldDetails(final StructureField structureField) {
    if (structureField == null)
      return null;
    final List<StringValueDetails> nameList = StringValueUtils.newStringValueDetailsList(structureField.getNameList());
    final List<StringValueDetails> tooltipList = StringValueUtils.newStringValueDetailsList(structureField.getTooltipList());
    final StructureFieldLinkDetails structureFieldLink = newStructureFieldLinkDetails(structureField.getStructureFieldLink());
    final List<StructureFieldDetails> childStructureFieldList = newStructureFieldDetailsList(structureField.getChildStructureFieldList());
    return new StructureFieldDetails(structureField.getId(), structureField.getName(), nameList, tooltipList, structureField.getFieldTypeEnum(),
        structureFieldLink, structureField.getRepeatable(), structureField.getRequired(), childStructureFieldList, structureField.getDisplayType(),
        structureField.getMaxLength(), structureField.getVisible(), structureField.getAllowedExtensionList(), structureField.getOrderNumber(),
        structureField.getValueRegexp());
  }

  /**
   * Streams without a null check, so a null list throws NullPointerException; null elements map to
   * null entries.
   */
  public static List<StructureFieldDetails> newStructureFieldDetailsList(final List<StructureField> structureFieldList) {
    return structureFieldList.stream().map(StructureUtils::newStructureFieldDetails).collect(Collectors.toList());
  }

  /**
   * Expands a link into full Details. For the linked document type, its structure must be
   * non-null, its field list comes from level 1 of that structure's last version, and its display
   * field is converted. For the link type, a null structure gives a null structure id, and its
   * field list is always null. A display field is converted only when its document type is
   * present. Groups are converted without their document type lists.
   */
  private static StructureFieldLinkDetails newStructureFieldLinkDetails(final StructureFieldLink structureFieldLink) {
    if (structureFieldLink == null) return null;
    DocumentTypeDetails link = null;
    StructureFieldDetails linkDisplayField = null;
    if (structureFieldLink.getDocumentType() != null) {
      final DocumentType l = structureFieldLink.getDocumentType();
      link = new DocumentTypeDetails(l.getUuid(), l.getResourceStatusEnum(), l.getName(), l.getVersionable(), l.getSingleton(), l.getStructure().getId(), getStructureFieldDetailsList(l.getStructure(), null), l.getAccessType(),
          DocumentTypeGroupUtils.newDocumentTypeGroupDetailsList_WithoutDocumentTypeList(l.getDocumentTypeGroupList()));
      linkDisplayField = newStructureFieldDetails(structureFieldLink.getLinkDisplayField());
    }
    DocumentTypeDetails linkType = null;
    StructureFieldDetails linkTypeDisplayField = null;
    if (structureFieldLink.getLinkType() != null) {
      final DocumentType lt = structureFieldLink.getLinkType();
      linkType = new DocumentTypeDetails(lt.getUuid(), lt.getResourceStatusEnum(), lt.getName(), lt.getVersionable(), lt.getSingleton(), lt.getStructure() == null ? null : lt.getStructure().getId(), null, lt.getAccessType(),
          DocumentTypeGroupUtils.newDocumentTypeGroupDetailsList_WithoutDocumentTypeList(lt.getDocumentTypeGroupList()));
      linkTypeDisplayField = newStructureFieldDetails(structureFieldLink.getLinkTypeDisplayField());
    }
    return new StructureFieldLinkDetails(structureFieldLink.getId(), link, linkDisplayField, linkType,
        linkTypeDisplayField);
  }

  /**
   * Linear search returning the first field whose id equals the argument; null list or no match
   * gives null. Each field's id must be non-null, since equals is called on it.
   */
  public static StructureField findStructureField(final Integer id, final List<StructureField> structureFieldList) {
    if (structureFieldList != null) {
      for (final StructureField structureField : structureFieldList) {
        if (structureField.getId().equals(id)) {
          return structureField;
        }
      }
    }
    return null;
  }

  /**
   * Same as the id lookup but by exact, case-sensitive name; each field's name must be non-null.
   */
  public static StructureField findStructureField(final String sysName, final List<StructureField> structureFieldList) {
    if (structureFieldList != null) {
      for (final StructureField structureField : structureFieldList) {
        if (structureField.getName().equals(sysName)) {
          return structureField;
        }
      }
    }
    return null;
  }

  /**
   * Reverse prefix match: returns the first field whose name is a prefix of sysName, so list order
   * decides among overlapping names. With fields "addr" then "address", sysName "address_2"
   * returns "addr". sysName must be non-null.
   */
  public static StructureField findStructureFieldStartsWith(final String sysName, final List<StructureField> structureFieldList) {
    if (structureFieldList != null) {
      for (final StructureField structureField : structureFieldList) {
        if (sysName.startsWith(structureField.getName())) {
          return structureField;
        }
      }
    }
    return null;
  }

  public static StructureVersion newStructureVersion(final Integer id,
      final Integer version,
      final Structure structure,
      final List<Level> levelList) {
    return new StructureVersion(id, version, structure, levelList);
  }

  public static Structure newStructure(final Integer id,
      final String name,
      final List<StructureVersion> structureVersionList) {
    return new Structure(id, name, structureVersionList);
  }

  /**
   * Picks the level with the smallest level number from the version with the highest version
   * number. The scan starts at 1000, so only levels numbered below 1000 can be chosen. Levels 2
   * and 1 give level 1; no qualifying level gives null. Because the comparison is strict, ties
   * keep the earlier level.
   */
  public static Level getFirstStructureLevel(final Structure structure) {
    final StructureVersion lastStructureVersion = findLatestStructureVersion(structure);
    if (lastStructureVersion == null) return null;
    Level firstLevel = null;
    int minLevelNo = 1000;
    for (final Level level : lastStructureVersion.getLevelList()) {
      if (level.getLevel() < minLevelNo) {
        firstLevel = level;
        minLevelNo = level.getLevel();
      }
    }
    return firstLevel;
  }

  /**
   * Takes the last element of the version list, not the highest version number as
   * findLatestStructureVersion does, so the result depends on list order. A null level number
   * means level 1. A missing or empty version list, or a missing level, yields an empty list.
   */
  public static List<StructureFieldDetails> getStructureFieldDetailsList(final Structure structure, Integer levelNumber) {
    if (structure.getStructureVersionList() == null || structure.getStructureVersionList().size() < 1) {
      return new ArrayList<>();
    }
    levelNumber = levelNumber == null ? 1 : levelNumber;
    final int size = structure.getStructureVersionList().size();
    final StructureVersion lastVersion = structure.getStructureVersionList().get(size - 1);
    final Level level = LevelUtils.findLevel(lastVersion.getLevelList(), levelNumber);
    if (level == null) return new ArrayList<>();
    return newStructureFieldDetailsList(level.getStructureFieldList());
  }

  /**
   * Builds an unsaved field with a null id and no link, children, parent or level; the primitive
   * visible is boxed into the builder.
   */
  public static StructureField newStructureField(final String name, final List<StringValue> nameList,
      final List<StringValue> tooltipList, final StructureFieldTypeEnum fieldTypeEnum,
      final DisplayTypeEnum displayTypeEnum, final Boolean repeatable, final Boolean required, final Integer orderNumber, final boolean visible) {
    return new StructureFieldBuilder()
        .id(null)
        .name(name)
        .nameList(nameList)
        .tooltipList(tooltipList)
        .fieldTypeEnum(fieldTypeEnum)
        .structureFieldLink(null)
        .repeatable(repeatable)
        .required(required)
        .parentField(null)
        .level(null)
        .childStructureFieldList(null)
        .displayType(displayTypeEnum)
        .orderNumber(orderNumber)
        .maxLength(null)
        .visible(visible)
        .allowedExtensionList(null)
        .valueRegexp(null)
        .build();
  }

  /**
   * Full-argument variant including parent and level references; maxLength, extensions and regexp
   * are always null and visible is always true.
   */
  public static StructureField newStructureField(final Integer id, final String name, final List<StringValue> nameList,
      final List<StringValue> tooltipList, final StructureFieldTypeEnum fieldTypeEnum,
      final StructureFieldLink structureFieldLink, final Boolean repeatable, final Boolean required,
      final StructureField parentField, final Level level, final List<StructureField> structureFieldList,
      final DisplayTypeEnum displayTypeEnum, final Integer orderNumber) {
    return new StructureFieldBuilder()
        .id(id)
        .name(name)
        .nameList(nameList)
        .tooltipList(tooltipList)
        .fieldTypeEnum(fieldTypeEnum)
        .structureFieldLink(structureFieldLink)
        .repeatable(repeatable)
        .required(required)
        .parentField(parentField)
        .level(level)
        .childStructureFieldList(structureFieldList)
        .displayType(displayTypeEnum)
        .orderNumber(orderNumber)
        .maxLength(null)
        .visible(true)
        .allowedExtensionList(null)
        .valueRegexp(null)
        .build();
  }

  /**
   * newStructureFieldDetails already converts children without sorting. With cascade set and a
   * non-empty child list, those children are replaced by a recursively sorted conversion; child
   * lists must be non-null. If every field has an order number the list is sorted by it, otherwise
   * by field id. One null order number switches the whole list: orders 3, 1, null with ids 5, 6, 7
   * sort by id to 5, 6, 7. Both comparators unbox, so the chosen key must be non-null.
   */
  public static List<StructureFieldDetails> listFields(final List<StructureField> structureFieldList, final boolean cascade) {
    final List<StructureFieldDetails> structureFieldDetailsList = new ArrayList<>();
    boolean isOrderNumberValid = true;
    if (structureFieldList != null && !structureFieldList.isEmpty()) {
      for (final StructureField structureField : structureFieldList) {
        if (structureField.getOrderNumber() == null) {
          isOrderNumberValid = false;
        }
        final StructureFieldDetails structureFieldDetails = newStructureFieldDetails(structureField);
        if (cascade && structureField.getChildStructureFieldList().size() > 0) {
          structureFieldDetails.setFieldList(listFields(structureField.getChildStructureFieldList(), cascade));
        }
        structureFieldDetailsList.add(structureFieldDetails);
      }
    }
    if (isOrderNumberValid) {
      Collections.sort(structureFieldDetailsList, (sf1, sf2) -> sf1.getOrderNumber() - sf2.getOrderNumber());
    } else {
      Collections.sort(structureFieldDetailsList, (sf1, sf2) -> sf1.getFieldId() - sf2.getFieldId());
    }
    return structureFieldDetailsList;
  }

  /**
   * Returns the version with the highest version number, wherever it sits in the list; a null or
   * empty list gives null. Versions and their version numbers must be non-null.
   */
  public static StructureVersion findLatestStructureVersion(final Structure structure) {
    if (structure.getStructureVersionList() != null && structure.getStructureVersionList().size() > 0) {
      return structure.getStructureVersionList().stream().max((o1, o2) -> Integer.compare(o1.getVersion(), o2.getVersion())).orElse(null);
    }
    return null;
  }

  /**
   * The fifth constructor argument is always false. The structure back-reference must be non-null,
   * since its id and name are read.
   */
  public static StructureDetails newStructureDetails(final StructureVersion structureVersion) {
    return new StructureDetails(structureVersion.getStructure().getId(), structureVersion.getId(),
        structureVersion.getVersion(), structureVersion.getStructure().getName(), false, LevelUtils.newLevelDetailsList(structureVersion.getLevelList()));
  }

  public static List<StructureDetails> newStructureDetailsList(final List<StructureVersion> structureVersionList) {
    final List<StructureDetails> structureDetailsList = new ArrayList<>();
    structureVersionList.stream().forEach(sv -> structureDetailsList.add(newStructureDetails(sv)));
    return structureDetailsList;
  }

  /**
   * Unpaged variant: page size and total both equal the list size.
   */
  public static StructureList newStructureList(final List<StructureVersion> structureVersionList) {
    return new StructureList(structureVersionList.size(), structureVersionList.size(), newStructureDetailsList(structureVersionList));
  }

  /**
   * Uses the page's requested size (Page.getSize), not the number of items on this page, together
   * with the total across all pages.
   */
  public static StructureList newStructureList(final Page<StructureVersion> structureVersionsPage) {
    return new StructureList(structureVersionsPage.getSize(), structureVersionsPage.getTotalElements(), newStructureDetailsList(structureVersionsPage.getContent()));
  }
}
