package com.like;

/**
 * Stand-in for LikeButton's OnLikeListener (the library is not served).
 */
public interface OnLikeListener {

    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
