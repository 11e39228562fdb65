package com.lanlarel.hoot.models.services.response;

/**
 * Reply of UploadHootItemForVideo/ForImage (api/Hoot/UploadHootItem). No screen calls these
 * endpoints: items go to S3 and reach the server with CreateHoot.
 */
public class UploadHootItemResponse extends CommonCheckResponse {
}
