package kd.tdc.tdcs.mservice;

import kd.tdc.tdcs.mservice.api.IUpdateNameService;

/**
 * 姓名变更协同服务实现
 */
public class UpdateNameServiceImpl implements IUpdateNameService {
}
