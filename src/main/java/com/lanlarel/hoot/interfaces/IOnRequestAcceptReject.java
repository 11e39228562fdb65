package com.lanlarel.hoot.interfaces;

/**
 * Callback for permission action ,Accept and Reject
 */
public interface IOnRequestAcceptReject {
     /**
      * Both receive the position of the item that the action targets.
      */
     void onAccept(int position);
     void onReject(int position);
}
