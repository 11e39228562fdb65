package com.lanlarel.hoot.models.services.response;

/**
 * Reply of GetHootDetail (api/Hoot/GetHootDetails), shown on the hoot detail screen: one hoot,
 * in the same shape as CreateHootResponse.
 */
public class HootDetailResponse extends CreateHootResponse {
}
