package listener;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * The member (mine) page: it refreshes the signed-in user's data on pull-to-refresh.
 */
public interface MemberView extends OnRefreshListener {
}
