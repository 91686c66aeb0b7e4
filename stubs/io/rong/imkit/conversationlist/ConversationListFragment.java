// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.imkit.conversationlist;

import androidx.fragment.app.Fragment;

/** The app shows its own list (DreamConversationListFragment) and only uses this class's name. */
public class ConversationListFragment extends Fragment {
}
