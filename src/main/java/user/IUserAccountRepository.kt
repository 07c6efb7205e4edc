package user

import app.userinfo.UserInfoRepository
import com.bralatro.mobile.android.invest.domain.me.model.UserInfo
import kotlinx.coroutines.flow.Flow

/**
 * The signed-in user's profile, as the settings screen reads it.
 */
interface IUserAccountRepository {
    val userInfo: Flow<Result<UserInfo>>
}

class UserAccountRepository(userInfoRepository: UserInfoRepository) : IUserAccountRepository {
    override val userInfo: Flow<Result<UserInfo>> = userInfoRepository.userInfoFlow
}
