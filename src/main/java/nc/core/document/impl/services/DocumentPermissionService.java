package nc.core.document.impl.services;

import java.util.List;
import java.util.UUID;

import nc.core.document.impl.entity.document.DocumentType;
import nc.core.systemutil.enums.AccessRightEnum;

/**
 * Every check reports denial by throwing, so a normal return means access is granted. The UUID
 * lists carry the user's own uuid together with its security group uuids.
 */
public interface DocumentPermissionService {

    /**
     * Method finds document type by structure field id and check if user or its groups has access to
     * the document type
     * @param structureFieldId - number - structure field id
     * @param userList - list users uuid - uuid of user and security groups
     */
    void throwIfNoAccessToDocumentTypeDocuments(int structureFieldId, List<UUID> userList);

    /**
     * Method finds document type by document type name and check if user or its groups has access to
     * the document type
     * @param docTypeName - string - document type name
     * @param userList - list users uuid - uuid of user and security groups
     * @param accessRight - AccessRightEnum
     */
    void throwIfNoAccessToDocumentTypeDocuments(String docTypeName, List<UUID> userList, AccessRightEnum accessRight);

    /**
     * Method checks if user or its groups has access to the passed document type
     * @param docType - DocType
     * @param userList - list users uuid - uuid of user and security groups
     * @param accessRight - AccessRightEnum
     */
    void throwIfNoAccessToDocumentTypeDocuments(DocumentType docType, List<UUID> userList, AccessRightEnum accessRight);

    /**
     * Method finds document type by id and check if user or its groups has access to the document type
     * @param documentTypeUuid - uuid of {@link DocumentType} to check
     * @param ownerUuidList - list users uuid - uuid of user and security groups
     * @param accessRight - AccessRightEnum
     */
    void throwIfNoAccessToDocumentTypeDocuments(UUID documentTypeUuid, List<UUID> ownerUuidList, AccessRightEnum accessRight);

    /**
     *  Method finds document by id and its document type, finds permissions by document uuid and document type uuid,
     *  checks if document has permissions(is owner or group contains it in permissions)
     * @param documentUuid - uuid of document to perform permission check
     * @param ownerUuidList - uuid of user and security groups where to find permission on the passed document uuid
     * @param accessRight - AccessRightEnum
     */
    void throwIfNoDocumentPermission(UUID documentUuid, List<UUID> ownerUuidList, AccessRightEnum accessRight);
}
