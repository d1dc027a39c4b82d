/*
 * Exposes document type groups over HTTP, covering listing, lookup, save and delete, along with
 * linking document types to groups. The class implements DocumentTypeGroupControllerService and
 * forwards each call to DocumentTypeGroupService unchanged. Groups are addressed by Integer ids,
 * while document types are addressed by UUIDs. That is why assign and unassign each take one of
 * both, as request parameters. Validation and any permission rules belong to the service, since
 * none are applied here.
 */
package nc.core.document.impl.controllers;

import java.util.UUID;

import nc.core.document.impl.services.DocumentTypeGroupService;
import nc.core.document.util.domain.documentTypeGroup.DocumentTypeGroupDetails;
import nc.core.document.util.domain.documentTypeGroup.DocumentTypeGroupFilter;
import nc.core.document.util.services.DocumentTypeGroupControllerService;
import nc.core.systemutil.base.page.PagedListWithDetails;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class DocumentTypeGroupController implements DocumentTypeGroupControllerService {

    private static Logger logger = LoggerFactory.getLogger(DocumentTypeGroupController.class);

    @Autowired
    private DocumentTypeGroupService documentTypeGroupService;

    @Override
    public PagedListWithDetails<DocumentTypeGroupDetails> list(@RequestBody DocumentTypeGroupFilter filter) {
        return documentTypeGroupService.list(filter);
    }

    /**
     * The group id comes from the groupId path variable, the same name used by delete.
     */
    @Override
    public DocumentTypeGroupDetails get(@PathVariable("groupId") Integer groupId) {
        return documentTypeGroupService.get(groupId);
    }

    @Override
    public void delete(@PathVariable("groupId") Integer groupId) {
        documentTypeGroupService.delete(groupId);
    }

    @Override
    public DocumentTypeGroupDetails save(@RequestBody DocumentTypeGroupDetails documentTypeGroupDetails) {
        return documentTypeGroupService.save(documentTypeGroupDetails);
    }

    /**
     * The request parameter is named groupId but is bound to documentTypeGroupId; both it and
     * documentTypeUuid are required.
     */
    @Override
    public void assign(@RequestParam("documentTypeUuid") UUID documentTypeUuid,
                       @RequestParam("groupId") Integer documentTypeGroupId) {
        documentTypeGroupService.assign(documentTypeUuid, documentTypeGroupId);
    }

    /**
     * Takes the same two required parameters as assign and hands them to the service's unassign.
     */
    @Override
    public void unassign(@RequestParam("documentTypeUuid") UUID documentTypeUuid,
                         @RequestParam("groupId") Integer documentTypeGroupId) {
        documentTypeGroupService.unassign(documentTypeUuid, documentTypeGroupId);
    }
}
