/*
 * Stand-in for the platform's sign-in (nc.core.util), which is not rebuilt here: the caller is the user
 * whose UUID the request header X-User-Uuid carries. No header means no user and no owners.
 */
package nc.core.util.configs;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Component
public class AuthenticationToken {

    public static final String USER_UUID_HEADER = "X-User-Uuid";

    public UUID getUserUuid() {
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        String header = attributes == null ? null : attributes.getRequest().getHeader(USER_UUID_HEADER);
        return header == null || header.isEmpty() ? null : UUID.fromString(header);
    }

    public List<UUID> getOwnerUuidList() {
        List<UUID> ownerUuidList = new ArrayList<>();
        UUID userUuid = getUserUuid();
        if (userUuid != null) {
            ownerUuidList.add(userUuid);
        }
        return ownerUuidList;
    }
}
