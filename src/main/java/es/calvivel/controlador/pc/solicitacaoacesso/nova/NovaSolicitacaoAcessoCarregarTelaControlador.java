/*
 * Backs the staff screens that handle new access requests to the taxpayer portal. It pages the
 * request list, loads one request for attendance with its candidate people and their tax
 * registrations, and serves attachments. It also rejects a single module of a request, clearing
 * the matching operator flag and e-mailing the requester, and changes a request's e-mail address.
 * Each public method opens its own Conexao, which try-with-resources or finally closes. Lookups
 * that find nothing put an error message on the returned form or VO and return early. The session
 * given at construction supplies the operator id and the entity data used in e-mails.
 */
package es.calvivel.controlador.pc.solicitacaoacesso.nova;

import es.brucutu.front.OpcaoParaSelect;
import es.brucutu.front.paginacao.Paginacao;
import es.brucutu.model.Arquivo;
import es.brucutu.utils.zip.Descompactador;
import es.dao.Conexao;
import es.model.dec.DecPessoaModel;
import es.model.desif.StmDesifPessoaInstituicaoModel;
import es.model.portalcontribuinte.PcNovaSolicitacaoAcessoAnexoModel;
import es.model.portalcontribuinte.PcNovaSolicitacaoAcessoModel;
import es.model.portalcontribuinte.PcNovaSolicitacaoAcessoModuloModel;
import es.model.portalcontribuinte.PcOperadorModel;
import es.model.portalcontribuinte.StatusNovaSolicitacaoAcessoType;
import es.model.portalcontribuinte.TpModuloPortalType;
import es.model.sgpm.model.OperadorModel;
import es.model.sgpm.model.PessoaModel;
import es.model.stm.interfaces.IStmCadastro;
import es.model.stm.model.StmAutonomoModel;
import es.model.stm.model.StmEmpresaModel;
import es.model.stm.model.StmEmpresaSocioModel;
import es.model.stm.model.StmImovelRuralModel;
import es.model.stm.model.StmImovelUrbanoModel;
import es.model.stm.model.StmPessoaPosseModel;
import es.calvivel.controlador.pc.solicitacaoacesso.nova.vo.DesabilitarAcessoModuloEmailVO;
import es.calvivel.controlador.pc.solicitacaoacesso.nova.vo.DesabilitarOpcaoSolicitacaoAcessoVO;
import es.calvivel.controlador.pc.solicitacaoacesso.nova.vo.FormularioAtenderNovaSolicitacaoAcesso;
import es.calvivel.controlador.pc.solicitacaoacesso.nova.vo.NovaSolicitacaoAcessoVO;
import es.calvivel.controlador.pc.solicitacaoacesso.nova.vo.NovaSolicitacaoAnexoVO;
import es.calvivel.controlador.pc.solicitacaoacesso.nova.vo.NovaSolicitacaoAtenderSolicitacaoVO;
import es.calvivel.controlador.pc.solicitacaoacesso.nova.vo.NovaSolicitacaoEmailVO;
import es.calvivel.controlador.pc.solicitacaoacesso.nova.vo.NovaSolicitacaoPessoaVO;
import es.calvivel.servico.cadastro.CadastrosTributarioServico;
import es.calvivel.servico.dec.pessoa.BuscaDecPessoaServico;
import es.calvivel.servico.desif.pessoa.BuscaDesifPessoaInstituicaoServico;
import es.calvivel.servico.email.EmailServico;
import es.calvivel.servico.email.EmailVO;
import es.calvivel.servico.email.EntidadeSessaoDTO;
import es.calvivel.servico.email.EnvioEmailServico;
import es.calvivel.servico.operador.PcOperadorServico;
import es.calvivel.servico.paginacao.PaginacaoUtil;
import es.calvivel.servico.pc.solicitacao.SolicitacaoAcessoServico;
import es.calvivel.servico.pesquisa.imovel.urbano.ImovelUrbanoServico;
import es.calvivel.utils.FilterHeaderPaginado;
import es.calvivel.utils.PaginacaoFilterHeader;
import es.calvivel.utils.RespostaPaginacao;
import es.utilitarios.sessao.UsuarioSessao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Keeps no state besides the session, so one instance can serve several calls; each call does its
 * own database work.
 */
public class NovaSolicitacaoAcessoCarregarTelaControlador {
    /**
     * Gives the acting operator's id when a module is rejected, the entity name, address and logo
     * for outgoing e-mails, and the argument to the connection that updateEmail opens.
     */
    private UsuarioSessao usuarioSessao;

    public NovaSolicitacaoAcessoCarregarTelaControlador(UsuarioSessao usuarioSessao) {
        this.usuarioSessao = usuarioSessao;
    }

    /**
     * Chooses between plain paging and grouped header filtering, depending on whether the paging
     * request carries a group; both paths fill the same response object.
     */
    public RespostaPaginacao listar(PaginacaoUtil paginacaoUtil) {
        RespostaPaginacao formulario = new RespostaPaginacao();
        if(paginacaoUtil.ehGroupVazio()) {
            obterNovasSolicitacoes(paginacaoUtil, formulario);
        } else {
            obterFilterHeaderNovasSolicitacoes(paginacaoUtil, formulario);
        }
        return formulario;
    }

    /**
     * Maps each model row of the current page to a NovaSolicitacaoAcessoVO and copies the overall
     * total, not the page size, into the response.
     */
    private void obterNovasSolicitacoes(PaginacaoUtil paginacaoUtil, RespostaPaginacao formulario) {
        try (Conexao conexao = new Conexao()) {
            Paginacao<PcNovaSolicitacaoAcessoModel> paginacaoSolicitacoes = new SolicitacaoAcessoServico(conexao).obterNovasSolicitacoes(paginacaoUtil);
            List<Object> solicitacoesVO = paginacaoSolicitacoes.getRegistros().stream().map(NovaSolicitacaoAcessoVO::new).collect(Collectors.toList());
            formulario.setData(solicitacoesVO);
            // A null total is reported as 0 so the grid always gets a number.
            formulario.setTotalCount(paginacaoSolicitacoes.getQuantidadeTotal() != null ? paginacaoSolicitacoes.getQuantidadeTotal().intValue() : 0);
        }
    }

    /**
     * Delegates grouping to PaginacaoFilterHeader with the request service as the data source, and
     * copies the grouped data, total count and group count into the response.
     */
    private void obterFilterHeaderNovasSolicitacoes(PaginacaoUtil paginacaoUtil, RespostaPaginacao formulario) {
        try(Conexao conexao = new Conexao()) {
            SolicitacaoAcessoServico servico = new SolicitacaoAcessoServico(conexao);
            FilterHeaderPaginado filterHeaderPaginado = new PaginacaoFilterHeader().obterFilterHeader(paginacaoUtil, servico);
            formulario.setData(filterHeaderPaginado.getData());
            formulario.setTotalCount(filterHeaderPaginado.getTotalCount());
            formulario.setGroupCount(filterHeaderPaginado.getGroupCount());
        }
    }

    /**
     * Reloads the chosen person for the attendance screen. It mutates and returns the same form,
     * so the caller gets either an error message or a filled pessoaSelecionada.
     */
    public FormularioAtenderNovaSolicitacaoAcesso obterDadosDaPessoa(FormularioAtenderNovaSolicitacaoAcesso formulario) {
        if(formulario.getCodPessoaSelecionada() == null) {
            formulario.getEsMensagens().adicionarNovoErro("Pessoa Selecionada não foi preenchida");
            return formulario;
        }

        try (Conexao conexao = new Conexao()) {
            // Looks the person up by the selected code used as the key; a missing row becomes an
            // error message, not an exception.
            PessoaModel pessoa = conexao.buscar(PessoaModel.class, formulario.getCodPessoaSelecionada());
            if(pessoa == null) {
                formulario.getEsMensagens().adicionarNovoErro("Pessoa não cadastrada no banco");
                return formulario;
            }
            formulario.setPessoaSelecionada(new NovaSolicitacaoPessoaVO(pessoa));
        }
        return formulario;
    }

    /**
     * Builds the attendance form for one request. It loads the request, stops if its e-mail is
     * unconfirmed, then fills the request VO, e-mail, certificate name and attachments. It lists
     * the people matching the request's document and, when one can be chosen, adds that person and
     * their registrations. All of this uses one connection, except the e-mail lookup.
     */
    public FormularioAtenderNovaSolicitacaoAcesso carregarTelaAtender(Integer idSolicitacaoAcesso) {
        FormularioAtenderNovaSolicitacaoAcesso formulario = new FormularioAtenderNovaSolicitacaoAcesso();
        if(idSolicitacaoAcesso == null) {
            formulario.getEsMensagens().adicionarNovoErro("Solicitação inválida");
            return formulario;
        }

        PcNovaSolicitacaoAcessoModel solicitacaoAcessoModel;
        try(Conexao conexao = new Conexao()) {
            solicitacaoAcessoModel = conexao.buscar(PcNovaSolicitacaoAcessoModel.class, idSolicitacaoAcesso);
            if(solicitacaoAcessoModel == null) {
                formulario.getEsMensagens().adicionarNovoErro("Solicitação inválida");
                return formulario;
            }

            // A request whose e-mail is still pending returns with only this error; no request
            // data, attachments or people are filled in.
            if(solicitacaoAcessoModel.getEmailPendente()){
                formulario.getEsMensagens().adicionarNovoErro("Solicitação aguardando confirmação do E-mail");
                return formulario;
            }

            formulario.setSolicitacaoAcesso(new NovaSolicitacaoAtenderSolicitacaoVO(solicitacaoAcessoModel));
            // buscarEmail opens a second connection of its own. An empty or null result keeps the
            // address already placed in the VO.
            String email = buscarEmail(solicitacaoAcessoModel.getIdNovaSolicitacaoAcesso());
            if (email != null && !email.equals("")) {
                formulario.getSolicitacaoAcesso().setEmail(email);
            }
            formulario.setNomeCertificado(solicitacaoAcessoModel.getNomeCertificado());
            List<NovaSolicitacaoAnexoVO> anexos = new ArrayList<>();
            solicitacaoAcessoModel.getAnexos().forEach(anexo -> {
                anexos.add(new NovaSolicitacaoAnexoVO(anexo));
            });
            formulario.setAnexos(anexos);

            List<OpcaoParaSelect> opcoesPessoas = new ArrayList<>();
            // Candidates are found by the document on the request VO. Each becomes a select option
            // labelled code, dash, name; for example code 15 named X gives "15 - X".
            List<PessoaModel> pessoas = new SolicitacaoAcessoServico(conexao).buscarPessoas(formulario.getSolicitacaoAcesso().getDocumento(), conexao);
            pessoas.forEach(pessoa -> {
                opcoesPessoas.add(new OpcaoParaSelect(pessoa.getCodPessoa(), pessoa.getCodPessoa() + " - " + pessoa.getNome()));
            });

            formulario.setOpcoesPessoas(opcoesPessoas);

            // A person is chosen automatically when exactly one candidate exists, or when the form
            // already carries a code. With two candidates and no code, nothing is selected and the
            // registration data stays unset.
            if(pessoas.size() == 1 || formulario.getCodPessoaSelecionada() != null) {
                PessoaModel pessoa = null;
                for(PessoaModel p : pessoas) {
                    // With a single candidate the code comparison is skipped, so that candidate
                    // wins even if another code was set; the chosen code is then written back to
                    // the form.
                    if(pessoas.size() == 1 || p.getCodPessoa().equals(formulario.getCodPessoaSelecionada())) {
                        pessoa = p;
                        formulario.setCodPessoaSelecionada(p.getCodPessoa());
                        break;
                    }
                }

                // The person stays null when the preset code is not among the candidates, and then
                // no person or registration data is shown.
                if(pessoa != null) {
                    formulario.setPessoaSelecionada(new NovaSolicitacaoPessoaVO(pessoa));
                    formulario.setDadosCadastrais(montarDadosCadastrais(conexao, pessoa.getCodPessoa()));
                }
            }
        }
        return formulario;
    }

    /**
     * Turns each registration into one line of its type description, a colon and its inscription
     * number, for example a type "Empresa" with number 123 gives "Empresa: 123". With no
     * registrations it returns a single explanatory line, so the list is never empty.
     */
    private List<String> montarDadosCadastrais(Conexao conexao, Integer codPessoa) {
        List<String> dadosCadastrais = new ArrayList<>();
        List<IStmCadastro> cadastros = obterPropriedadesDaPessoa(conexao, codPessoa);

        if(cadastros.isEmpty()) {
            dadosCadastrais.add("Não existe nenhuma empresa ou imóvel vinculada a esta pessoa");
            return dadosCadastrais;
        }

        cadastros.forEach(cadastro -> {
            dadosCadastrais.add(cadastro.getTpCadastroStm().getDescription() + ": " + cadastro.getNrInscricao());
        });

        return dadosCadastrais;
    }

    /**
     * Concatenates the four kinds in a fixed order (urban property, rural property, company,
     * self-employed), and the lines shown keep that order.
     */
    private List<IStmCadastro> obterPropriedadesDaPessoa(Conexao conexao, Integer codPessoa) {
        List<IStmCadastro> cadastros = new ArrayList<>();

        cadastros.addAll(obterImoveisUrbanos(conexao, codPessoa));
        cadastros.addAll(obterImoveisRurais(conexao, codPessoa));
        cadastros.addAll(obterEmpresas(conexao, codPessoa));
        cadastros.addAll(obterAutonomos(conexao, codPessoa));

        return cadastros;
    }

    /**
     * The service returns urban properties tied to the person. A property is kept only when the
     * person is among the holders of its latest ownership record, so past holders are left out.
     */
    private List<IStmCadastro> obterImoveisUrbanos(Conexao conexao, Integer codPessoa) {
        List<IStmCadastro> cadastros = new ArrayList<>();
        List<StmImovelUrbanoModel> imoveis = new ImovelUrbanoServico(conexao).pesquisarImovelUrbanoPorCodigoPessoa(codPessoa);
        for(StmImovelUrbanoModel imovel : imoveis) {
            for(StmPessoaPosseModel pessoaPosse : imovel.ultimaPosse().getPessoaPosseAsList()) {
                imovel.ultimaPosse().getPessoaPosseAsList().forEach(pessoa -> {
                    System.out.println();
                });
                if(pessoaPosse.getPessoa().getCodPessoa().equals(codPessoa)) {
                    cadastros.add(imovel);
                }
            }
        }
        return cadastros;
    }

    /**
     * The rural properties the person has ever owned are narrowed to those whose latest ownership
     * record still lists the person.
     */
    private List<IStmCadastro> obterImoveisRurais(Conexao conexao, Integer codPessoa) {
        List<IStmCadastro> cadastros = new ArrayList<>();
        List<StmImovelRuralModel> imoveis = new CadastrosTributarioServico(conexao).obterImoveisRuraisQueAPessoaFoiProprietario(codPessoa);
        for(StmImovelRuralModel imovel : imoveis) {
            for(StmPessoaPosseModel pessoaPosse : imovel.ultimaPosse().getPessoaPosseAsList()) {
                if(pessoaPosse.getPessoa().getCodPessoa().equals(codPessoa)) {
                    cadastros.add(imovel);
                }
            }
        }
        return cadastros;
    }

    /**
     * Companies the person was ever a partner in are kept only when the person appears among the
     * partners of the current social contract.
     */
    private List<IStmCadastro> obterEmpresas(Conexao conexao, Integer codPessoa) {
        List<IStmCadastro> cadastros = new ArrayList<>();
        List<StmEmpresaModel> empresas = new CadastrosTributarioServico(conexao).obterEmpresasQueAPessoaFoiSocia(codPessoa);
        for(StmEmpresaModel empresa : empresas) {
            for(StmEmpresaSocioModel empresaSocio : empresa.obterContratoSocialAtualEmpresa().getEmpresaSocioCollection()) {
                if(empresaSocio.getPessoa().getCodPessoa().equals(codPessoa)) {
                    cadastros.add(empresa);
                }
            }
        }
        return cadastros;
    }

    /**
     * Self-employed registrations are added as the service returns them, with no further filter.
     */
    private List<IStmCadastro> obterAutonomos(Conexao conexao, Integer codPessoa) {
        List<IStmCadastro> cadastros = new ArrayList<>();
        List<StmAutonomoModel> autonomos = new CadastrosTributarioServico(conexao).obterAutonomosDaPessoa(codPessoa);
        autonomos.forEach(autonomo -> {
            cadastros.add(autonomo);
        });
        return cadastros;
    }

    /**
     * Returns the attachment as a named file, or null when the id matches no row. Content flagged
     * as compressed automatically is passed through Descompactador first, so the caller always
     * receives the bytes as originally uploaded.
     */
    public Arquivo baixar(Integer idSolicitacaoAcessoAnexo) {
        try(Conexao conexao = new Conexao()) {
            PcNovaSolicitacaoAcessoAnexoModel anexo = conexao.buscar(PcNovaSolicitacaoAcessoAnexoModel.class, idSolicitacaoAcessoAnexo);
            Arquivo arquivo = null;
            if(anexo != null) {
                if(anexo.getComprimidoAutomaticamente()) {
                    Descompactador descompactador = new Descompactador();
                    byte[] conteudo = descompactador.descompactar(anexo.getConteudo());
                    arquivo = new Arquivo(anexo.getNome(), conteudo);
                } else {
                    arquivo = new Arquivo(anexo.getNome(), anexo.getConteudo());
                }
            }
            return arquivo;
        }
    }

	/**
	 * Rejects one module entry of a request. It loads the acting operator, the portal operator
	 * linked to the parent request (getIdAcesso) and the module entry (getId), and builds the
	 * notice e-mail. For ITBI, DESIF or DEC it marks the entry rejected, clears the operator's
	 * flag and saves both while sending the e-mail. Any other module returns the form with no
	 * message.
	 */
	public FormularioAtenderNovaSolicitacaoAcesso desabilitarSolicitacaoAcessoFinalizada(DesabilitarOpcaoSolicitacaoAcessoVO desabilitarOpcaoVO) {
        FormularioAtenderNovaSolicitacaoAcesso formulario = new FormularioAtenderNovaSolicitacaoAcesso();  

		try (Conexao conexao = new Conexao();) {
			if (desabilitarOpcaoVO == null) {
				formulario.getEsMensagens().adicionarNovoErro("Solicitação inválida");
				return formulario;
			} 
						
			// The operator from the session is recorded as the updater of the rejected entry.
			OperadorModel operador = conexao.buscar(OperadorModel.class, this.usuarioSessao.getIdOperador());
			
			PcOperadorModel pcOperador = new PcOperadorServico(conexao).buscarPcOperadorPorIdNovaSolicitacaoAcesso(desabilitarOpcaoVO.getIdAcesso());

			PcNovaSolicitacaoAcessoModuloModel solicitacaoAcessoModel = conexao.buscar(PcNovaSolicitacaoAcessoModuloModel.class, desabilitarOpcaoVO.getId());
			if(solicitacaoAcessoModel == null){
				formulario.getEsMensagens().adicionarNovoErro("Solicitação não encontrada");
				return formulario;
			}

			DesabilitarAcessoModuloEmailVO acessoModuloEmailVO = new DesabilitarAcessoModuloEmailVO(solicitacaoAcessoModel);
			
			EmailServico emailServico = new EnvioEmailServico(conexao).obterEmailServico();
			
			// The e-mail is built before the module check, with the staff observation used as the
			// rejection reason.
			EmailVO emailVO = criarEmailVO(acessoModuloEmailVO, emailServico.getRemetente(), desabilitarOpcaoVO.getObservacao());
			
			// Only these three modules have an operator flag that desabilitarModuloOperador can
			// clear.
			if (solicitacaoAcessoModel.getModuloPortal().equals(TpModuloPortalType.ITBI) || solicitacaoAcessoModel.getModuloPortal().equals(TpModuloPortalType.DESIF) || solicitacaoAcessoModel.getModuloPortal().equals(TpModuloPortalType.DEC)) {
				solicitacaoAcessoModel.setObservacao(desabilitarOpcaoVO.getObservacao());
				solicitacaoAcessoModel.setStatusSolicitacao(StatusNovaSolicitacaoAcessoType.SOLICITACAO_REJEITADA);
				solicitacaoAcessoModel.setDtAtualizacao(new Date());
				solicitacaoAcessoModel.setOperadorAtualizador(operador);
				desabilitarModuloOperador(solicitacaoAcessoModel, pcOperador);

				// Both updates and the e-mail share one transaction, so a failure while sending
				// rolls back the status change and the flag change, and the form shows an error
				// instead of success.
				try {
					conexao.beginTransaction();
					conexao.atualizar(solicitacaoAcessoModel);
					conexao.atualizar(pcOperador);
					emailServico.enviarEmail(emailVO, usuarioSessaoParaDTO());
					conexao.commitTransaction();
					formulario.getEsMensagens().adicionarNovoSucesso("Solicitação desativada");
				} catch (Exception e) {
					formulario.getEsMensagens().adicionarNovoErro("Erro ao desativar opção");
					conexao.rollbackTransaction();
					e.printStackTrace();
				} finally {
                    conexao.close();
                }
			}
		}
		return formulario;
	}

	/**
	 * Clears only the flag that matches the entry's module; since an entry has one module, at most
	 * one flag changes per call.
	 */
	private void desabilitarModuloOperador(PcNovaSolicitacaoAcessoModuloModel solicitacaoAcessoModel, PcOperadorModel pcOperador) {
		if (solicitacaoAcessoModel.getModuloPortal().equals(TpModuloPortalType.ITBI)) {
			pcOperador.setItbi(false); 
		}
		if (solicitacaoAcessoModel.getModuloPortal().equals(TpModuloPortalType.DESIF)) {
			pcOperador.setDesif(false); 
		}
		if (solicitacaoAcessoModel.getModuloPortal().equals(TpModuloPortalType.DEC))  {
			pcOperador.setModuloDec(false); 
		}

	}

	/**
	 * The subject carries the entity name from the session. The only recipient is the e-mail held
	 * by the module entry VO, and the sender comes from the configured e-mail service.
	 */
	private EmailVO criarEmailVO(DesabilitarAcessoModuloEmailVO acessoModuloEmailVO, String remetente, String obs) {
		EmailVO emailVO = new EmailVO();
		emailVO.setAssunto("Portal do Contribuinte: " + this.usuarioSessao.getNmEntidade());
		emailVO.setDestinatarios(Arrays.asList(acessoModuloEmailVO.getEmail()));
		emailVO.setRemetente(remetente);
		emailVO.setMensagem(obterMensagemDaSolicitacao(acessoModuloEmailVO, obs));
		return emailVO;
	}
	
	/**
	 * Packs the entity name, both address lines and the base64 logo from the session for the
	 * e-mail service.
	 */
	private EntidadeSessaoDTO usuarioSessaoParaDTO() {
    	EntidadeSessaoDTO dto = new EntidadeSessaoDTO();
    	dto.setNmEntidadeParaPortal(this.usuarioSessao.getNmEntidade());
    	dto.setDsEnderecoEntidadeLinha1(this.usuarioSessao.getDsEnderecoEntidadeLinha1());
    	dto.setDsEnderecoEntidadeLinha2(this.usuarioSessao.getDsEnderecoEntidadeLinha2());
    	dto.setLogoEntidadeBase64(this.usuarioSessao.getLogoEntidadeBase64());
    	return dto;
    }
	
	/**
	 * Builds an HTML body separated by <br>. It names CPF for a natural person and CNPJ otherwise,
	 * then prints "Rejeitado - <module>" and "Motivo: <obs>".
	 */
	private String obterMensagemDaSolicitacao(DesabilitarAcessoModuloEmailVO acessoModuloEmailVO, String obs) {
        StringBuilder mensagem = new StringBuilder();
        mensagem.append("Sua solicitação de acesso ao Portal do Contribuinte deste município ");
        if(acessoModuloEmailVO.ehPessoaFisica()) {
            mensagem.append("para o CPF ");
        } else {
            mensagem.append("para o CNPJ ");
        }
        mensagem.append(acessoModuloEmailVO.getDocumento());
        mensagem.append(" foi atualizada com as seguinte(s) informações para os módulos(s) <br>");
        mensagem.append("Rejeitado" + " - " + acessoModuloEmailVO.getModuloPortal() + " <br>");
        mensagem.append("Motivo: " + obs + " <br>");
        mensagem.append("<br>");
        return mensagem.toString();
    }

    /**
     * Returns "" when no operator is linked to the request or the operator has no person.
     * Otherwise it returns the address chosen by getEmail.
     */
    private String buscarEmail(Integer idAcesso) {
        // Runs in a connection of its own, separate from the one carregarTelaAtender holds open.
        try (Conexao conexao = new Conexao();) {
            PcOperadorModel operador = new PcOperadorServico(conexao).buscarPcOperadorPorIdNovaSolicitacaoAcesso(idAcesso);
            if (operador == null || operador.getPessoaOperador() == null) {
                return "";
            }

            Integer codPessoa = operador.getPessoaOperador().getCodPessoa();
            DecPessoaModel decPessoa = new BuscaDecPessoaServico(conexao).buscarPorCodPessoa(codPessoa);
            // DEC data is looked up by person code, and DESIF data through the first active
            // institution record of that person.
            StmDesifPessoaInstituicaoModel desifPessoa = new BuscaDesifPessoaInstituicaoServico(conexao).buscarPrimeiroAtivoPorCodPessoa(codPessoa);

            return getEmail(decPessoa, desifPessoa, operador);
        }
    }

    /**
     * Priority is DEC, then DESIF, then the e-mail on the operator's own request. A DEC record
     * with a null e-mail still wins and yields null, which carregarTelaAtender treats like an
     * empty result.
     */
    private String getEmail(DecPessoaModel decPessoa, StmDesifPessoaInstituicaoModel desifPessoa, PcOperadorModel operador) {
        if (decPessoa != null) {
            return decPessoa.getEmail();
        } else if (desifPessoa != null) {
            return desifPessoa.getEmail();
        } else {
            return operador.getNovaSolicitacaoAcesso().getEmail();
        }
    }

    /**
     * Writes the new address to the request and, when a portal operator with a person is linked to
     * it, to that person's DEC record and first active DESIF record. Every source read by getEmail
     * therefore returns the new address. All writes commit together.
     */
    public NovaSolicitacaoEmailVO updateEmail(NovaSolicitacaoEmailVO vo) {
        // Unlike the other methods, this connection is built from the user session.
        Conexao conexao = new Conexao(this.usuarioSessao);

        try {
            conexao.beginTransaction();

            PcNovaSolicitacaoAcessoModel  solicitacao = conexao.buscar(PcNovaSolicitacaoAcessoModel.class, vo.getIdSolicitacaoAcesso());
            if(solicitacao != null){
                solicitacao.setEmail(vo.getEmail());
                conexao.atualizar(solicitacao);

                PcOperadorModel pcOperador = new PcOperadorServico(conexao).buscarPcOperadorPorIdNovaSolicitacaoAcesso(solicitacao.getIdNovaSolicitacaoAcesso());
                if (pcOperador != null && pcOperador.getPessoaOperador() != null) {
                    Integer codPessoa = pcOperador.getPessoaOperador().getCodPessoa();
                    DecPessoaModel decPessoa = new BuscaDecPessoaServico(conexao).buscarPorCodPessoa(codPessoa);
                    if(decPessoa != null){
                        decPessoa.setEmail(vo.getEmail());
                        conexao.atualizar(decPessoa);
                    }

                    StmDesifPessoaInstituicaoModel desif = new BuscaDesifPessoaInstituicaoServico(conexao).buscarPrimeiroAtivoPorCodPessoa(codPessoa);
                    if(desif != null){
                        desif.setEmail(vo.getEmail());
                        conexao.atualizar(desif);
                    }
                }

                conexao.commitTransaction();

            } else {
                // When the request is not found nothing is written and the transaction is not
                // committed; the caller sees only this error on the VO.
                vo.getEsMensagens().adicionarNovoErro("Solicitação não encontrada.");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure in the lookups or updates rolls back all of the writes made so far, then
            // reports a generic error on the VO.
            conexao.rollbackTransaction();
            vo.getEsMensagens().adicionarNovoErro("Erro ao atualizar o e-mail.");
        }finally {
            // Closing in finally releases the connection on success, on the not-found path and on
            // failure alike.
            conexao.close();
        }

        return vo;
    }

}
