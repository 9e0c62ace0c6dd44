package h.i;

import com.like.LikeButton;

/**
 * Stand-in for LikeButton's OnLikeListener (the library is not served).
 */
public interface d {

    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
