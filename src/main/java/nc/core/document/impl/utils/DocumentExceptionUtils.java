/*
 * Guard helpers for the document module: each public method checks a looked-up entity or an input
 * and, when the check fails, throws a GeneralException carrying a DocumentMessagesCodes value plus
 * a message naming the key that was searched for. Callers pass the result of a lookup together
 * with the id or name they used, so the message can report what was missing. The document type
 * checks and the document type group checks build their message locally and hand the throw to a
 * private helper, which fixes one code per family. The methods return normally when the check
 * passes, so a caller can use one as a single statement before dereferencing the entity.
 */
package nc.core.document.impl.utils;

import java.util.UUID;

import nc.core.document.impl.entity.document.Document;
import nc.core.document.impl.entity.document.DocumentType;
import nc.core.document.impl.entity.document.DocumentTypeGroup;
import nc.core.document.impl.entity.document.DocumentVersion;
import nc.core.document.impl.entity.document.Tag;
import nc.core.document.impl.entity.structure.Level;
import nc.core.document.impl.entity.structure.Structure;
import nc.core.document.impl.entity.structure.StructureField;
import nc.core.document.impl.entity.structure.StructureFieldLink;
import nc.core.document.util.domain.document.field.FieldTypeNameDetails;
import nc.core.document.util.enums.DocumentMessagesCodes;
import nc.core.util.exceptions.GeneralException;

public class DocumentExceptionUtils {

    /**
     * The id is used only in the message text; formatting with %s prints a null id as the word
     * null instead of failing.
     */
    public static void throwTagNotFoundExceptionIfNull(Tag documentTag, Integer tagID) {
        if (documentTag == null) {
            throw new GeneralException(DocumentMessagesCodes.TAG_NotFound, String.format("Tag not found. Tag id: %s", tagID));
        }
    }

    public static void throwDocumentVersionNotFoundExceptionIfNull(DocumentVersion documentVersion, Integer documentVersionID) {
        if (documentVersion == null) {
            String msg = String.format("Document version not found. Document version id: %s", documentVersionID);
            throw new GeneralException(DocumentMessagesCodes.DOC_VersionNotFound, msg);
        }
    }

    /**
     * The uuid has toString called on it, so when the type is missing and the uuid is also null, a
     * NullPointerException is thrown instead of the GeneralException.
     */
    public static void throwDocumentTypeNotFoundExceptionIfNull(DocumentType documentType, UUID uuid) {
        if (documentType == null) {
            String msg = String.format("Document type with id '%s' not found", uuid.toString());
            throwDocumentTypeNotFoundException(msg);
        }
    }

    /**
     * Overload for lookups by name; it raises the same code as the UUID variant, and only the
     * message wording differs.
     */
    public static void throwDocumentTypeNotFoundExceptionIfNull(DocumentType documentType, String name) {
        if (documentType == null) {
            String msg = String.format("Document type with name '%s' not found", name);
            throwDocumentTypeNotFoundException(msg);
        }
    }

    /**
     * Passes only when both the document type name and the field name are set; if either is
     * missing it throws a plain RuntimeException with no message code. A null filter fails with
     * NullPointerException on the first getter.
     */
    public static void throwIfFilterInvalid(FieldTypeNameDetails filter) {
        if (!(filter.getDocTypeName() != null && filter.getFieldName() != null)) {
            throw new RuntimeException("Field type name detail fields null");
        }
    }

    /**
     * Shared throw for both document type overloads, which keeps them on
     * DOCTYPE_DocumentTypeNotFound.
     */
    private static void throwDocumentTypeNotFoundException(String msg) {
        throw new GeneralException(DocumentMessagesCodes.DOCTYPE_DocumentTypeNotFound, msg);
    }

    public static void throwLevelNotFoundExceptionIfNull(Level level, Integer levelID) {
        if (level == null) {
            throw new GeneralException(DocumentMessagesCodes.LEVEL_NotFound, String.format("Level '%s' not found", levelID));
        }
    }

    public static void throwDocumentNotFoundExceptionIfNull(Document document, UUID documentID) {
        if (document == null) {
            throw new GeneralException(DocumentMessagesCodes.DOC_NotFound, String.format("Document '%s' not found", documentID));
        }
    }

    public static void throwDocumentTypeGroupNotFoundExceptionIfNull(DocumentTypeGroup documentTypeGroup, Integer id) {
        if (documentTypeGroup == null) {
            String msg = String.format("Document type group with id '%s' not found", id);
            throwDocumentTypeGroupNotFoundException(msg);
        }
    }

    public static void throwDocumentTypeGroupNotFoundExceptionIfNull(DocumentTypeGroup documentTypeGroup, String name) {
        if (documentTypeGroup == null) {
            String msg = String.format("Document type group with name '%s' not found", name);
            throwDocumentTypeGroupNotFoundException(msg);
        }
    }

    /**
     * Shared throw for both group overloads, which keeps them on DOC_DocumentTypeGroupNotFound.
     */
    private static void throwDocumentTypeGroupNotFoundException(String msg) {
        throw new GeneralException(DocumentMessagesCodes.DOC_DocumentTypeGroupNotFound, msg);
    }

    /**
     * Unlike the other checks, this one inspects a loaded group rather than a failed lookup. It
     * throws when the group still has child document types and passes when the child list is null
     * or empty. The group itself must not be null, because getChilds is called on it directly.
     */
    public static void throwDocumentTypeGroupHasChildren(DocumentTypeGroup documentTypeGroup) {
        if (documentTypeGroup.getChilds() != null && !documentTypeGroup.getChilds().isEmpty()) {
            var msg = String.format("Document type group with id '%s' has children", documentTypeGroup.getId());
            throw new GeneralException(DocumentMessagesCodes.DOC_DocumentTypeGroupHasChildren, msg);
        }
    }

    public static void throwStructureNotFoundIfNull(Structure structure, Integer structureID) {
        if (structure == null) {
            String msg = String.format("Structure with id '%s' not found", structureID);
            throw new GeneralException(DocumentMessagesCodes.STRUCT_StructureNotFound, msg);
        }
    }

    public static void throwStructureNotFoundIfNull(Structure structure, String structureName) {
        if (structure == null) {
            String msg = String.format("Structure with name '%s' not found", structureName);
            throw new GeneralException(DocumentMessagesCodes.STRUCT_StructureNotFound, msg);
        }
    }

    public static void throwStructureFieldLinkNotFoundIfNull(StructureFieldLink structureFieldLink, Integer structureFieldID) {
        if (structureFieldLink == null) {
            String msg = String.format("Structure field link with id '%s' not found", structureFieldID);
            throw new GeneralException(DocumentMessagesCodes.STRUCT_LinkNotExist, msg);
        }
    }

    /**
     * The depth is formatted with %d, so it must be an integer value; the field name and the level
     * depth together locate the missing display field in the message.
     */
    public static void throwStructureDisplayFieldLinkNotFoundIfNull(StructureField structureField, String displayFieldName, Integer levelDepth) {
        if (structureField == null) {
            String msg = String.format("Display field '%s' not found in level %d", displayFieldName, levelDepth);
            throw new GeneralException(DocumentMessagesCodes.STRUCT_DisplayFieldIsNotFound, msg);
        }
    }

    /**
     * Reports with STRUCT_DisplayFieldIsNotFound, the same code as the display field check, so
     * only the message text tells the two cases apart.
     */
    public static void throwStructureFieldNotFoundIfNull(StructureField structureField, Integer structureFieldID) {
        if (structureField == null) {
            String msg = String.format("Structure field with id '%s' not found", structureFieldID);
            throw new GeneralException(DocumentMessagesCodes.STRUCT_DisplayFieldIsNotFound, msg);
        }
    }

    public static void throwStructureFieldNotFoundIfNull(StructureField structureField, String structureFieldName) {
        if (structureField == null) {
            String msg = String.format("Structure field with name '%s' not found", structureFieldName);
            throw new GeneralException(DocumentMessagesCodes.STRUCT_DisplayFieldIsNotFound, msg);
        }
    }

}
